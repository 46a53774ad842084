/*
 * Binds the fragment_main_mine layout, a settings-style page with a head portrait image, a user
 * name, a version text, several right-arrow images and six row containers used as entries. inflate
 * produces the tree unattached and passes it to bind. bind looks up all twelve children in a fixed
 * order before constructing the object, so every public field is non-null on a returned binding.
 * getRoot hands back the outer LinearLayout for the fragment to return as its view.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class FragmentMainMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The entry fields are RelativeLayout containers, not button widgets, so any click listener or
   * state change applies to the whole row container.
   */
  @NonNull
  public final RelativeLayout btnBeian;

  @NonNull
  public final RelativeLayout btnFavorite;

  @NonNull
  public final RelativeLayout btnFeedback;

  @NonNull
  public final RelativeLayout btnPrivacy;

  @NonNull
  public final RelativeLayout btnUserProtocol;

  @NonNull
  public final RelativeLayout btnVersion;

  @NonNull
  public final ImageView homeMineUserHeadPortrait;

  @NonNull
  public final TextView homeMineUserName;

  /**
   * rightArrow1, rightArrow2 and rightArrowBeian are separate required lookups. Removing any one
   * of them from the layout makes bind throw even if all entries are present.
   */
  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrowBeian;

  @NonNull
  public final TextView versionText;

  private FragmentMainMineBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBeian,
      @NonNull RelativeLayout btnFavorite, @NonNull RelativeLayout btnFeedback,
      @NonNull RelativeLayout btnPrivacy, @NonNull RelativeLayout btnUserProtocol,
      @NonNull RelativeLayout btnVersion, @NonNull ImageView homeMineUserHeadPortrait,
      @NonNull TextView homeMineUserName, @NonNull ImageView rightArrow1,
      @NonNull ImageView rightArrow2, @NonNull ImageView rightArrowBeian,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.btnBeian = btnBeian;
    this.btnFavorite = btnFavorite;
    this.btnFeedback = btnFeedback;
    this.btnPrivacy = btnPrivacy;
    this.btnUserProtocol = btnUserProtocol;
    this.btnVersion = btnVersion;
    this.homeMineUserHeadPortrait = homeMineUserHeadPortrait;
    this.homeMineUserName = homeMineUserName;
    this.rightArrow1 = rightArrow1;
    this.rightArrow2 = rightArrow2;
    this.rightArrowBeian = rightArrowBeian;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachment off, and then added manually only when requested. A
   * true attachToParent with a null parent therefore fails at addView.
   */
  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    String missingId;
    // Twelve lookups run in the order of the fields, and the first null ends the block. If both
    // btn_feedback and version_text are missing, only btnFeedback is reported, because
    // version_text is never searched. A maintainer adding a view to this page must add its lookup
    // here, or the field stays out of reach.
    missingId: {
      missingId = "btnBeian";
      RelativeLayout btnBeian = rootView.findViewById(R.id.btn_beian);
      if (btnBeian == null) {
        break missingId;
      }

      missingId = "btnFavorite";
      RelativeLayout btnFavorite = rootView.findViewById(R.id.btn_favorite);
      if (btnFavorite == null) {
        break missingId;
      }

      missingId = "btnFeedback";
      RelativeLayout btnFeedback = rootView.findViewById(R.id.btn_feedback);
      if (btnFeedback == null) {
        break missingId;
      }

      missingId = "btnPrivacy";
      RelativeLayout btnPrivacy = rootView.findViewById(R.id.btn_privacy);
      if (btnPrivacy == null) {
        break missingId;
      }

      missingId = "btnUserProtocol";
      RelativeLayout btnUserProtocol = rootView.findViewById(R.id.btn_user_protocol);
      if (btnUserProtocol == null) {
        break missingId;
      }

      missingId = "btnVersion";
      RelativeLayout btnVersion = rootView.findViewById(R.id.btn_version);
      if (btnVersion == null) {
        break missingId;
      }

      missingId = "homeMineUserHeadPortrait";
      // findViewById searches the root and all its descendants, so this image may sit at any depth
      // in the layout, not only as a direct child.
      ImageView homeMineUserHeadPortrait = rootView.findViewById(R.id.home_mine_user_head_portrait);
      if (homeMineUserHeadPortrait == null) {
        break missingId;
      }

      missingId = "homeMineUserName";
      TextView homeMineUserName = rootView.findViewById(R.id.home_mine_user_name);
      if (homeMineUserName == null) {
        break missingId;
      }

      missingId = "rightArrow1";
      ImageView rightArrow1 = rootView.findViewById(R.id.right_arrow_1);
      if (rightArrow1 == null) {
        break missingId;
      }

      missingId = "rightArrow2";
      ImageView rightArrow2 = rootView.findViewById(R.id.right_arrow_2);
      if (rightArrow2 == null) {
        break missingId;
      }

      missingId = "rightArrowBeian";
      ImageView rightArrowBeian = rootView.findViewById(R.id.right_arrow_beian);
      if (rightArrowBeian == null) {
        break missingId;
      }

      missingId = "versionText";
      TextView versionText = rootView.findViewById(R.id.version_text);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The root cast still requires the passed
      // view to be a LinearLayout, or it throws a ClassCastException.
      return new FragmentMainMineBinding((LinearLayout) rootView, btnBeian, btnFavorite,
          btnFeedback, btnPrivacy, btnUserProtocol, btnVersion, homeMineUserHeadPortrait,
          homeMineUserName, rightArrow1, rightArrow2, rightArrowBeian, versionText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
