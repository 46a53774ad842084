/*
 * Binds the activity_user_info layout to its LinearLayout root and fourteen child views: seven
 * TextViews, four LinearLayouts, two ImageViews and a RelativeLayout. One of the LinearLayouts is
 * found under the root_view id. The inflate overloads build the tree and hand it to bind. bind
 * checks every child by id in field order and throws naming the first absent one. Only then does
 * the private constructor run, so no field of a built binding is null.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The view bind received. It keeps the name rootView, so the view looked up under the root_view
   * id is stored in rootView2 instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnLogout;

  /**
   * Found with findViewById under root_view, which also matches the bind argument itself if that
   * view carries the id. So this may or may not be the same object as getRoot(); which one depends
   * on the layout.
   */
  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView userInfoGender;

  @NonNull
  public final LinearLayout userInfoHeadPortarit;

  @NonNull
  public final TextView userInfoHeadPortaritText;

  @NonNull
  public final TextView userInfoName;

  @NonNull
  public final LinearLayout userInfoNickName;

  @NonNull
  public final TextView userInfoNickNameText;

  @NonNull
  public final ImageView userInfoPortrait;

  @NonNull
  public final LinearLayout userInfoSex;

  @NonNull
  public final TextView userInfoSexText;

  /**
   * Parameter order must match the call in bind. Several neighbouring parameters share a type, so
   * swapping two TextViews would still compile.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnLogout, @NonNull LinearLayout rootView2, @NonNull TextView tagNameText,
      @NonNull RelativeLayout titleBar, @NonNull TextView userInfoGender,
      @NonNull LinearLayout userInfoHeadPortarit, @NonNull TextView userInfoHeadPortaritText,
      @NonNull TextView userInfoName, @NonNull LinearLayout userInfoNickName,
      @NonNull TextView userInfoNickNameText, @NonNull ImageView userInfoPortrait,
      @NonNull LinearLayout userInfoSex, @NonNull TextView userInfoSexText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.rootView2 = rootView2;
    this.tagNameText = tagNameText;
    this.titleBar = titleBar;
    this.userInfoGender = userInfoGender;
    this.userInfoHeadPortarit = userInfoHeadPortarit;
    this.userInfoHeadPortaritText = userInfoHeadPortaritText;
    this.userInfoName = userInfoName;
    this.userInfoNickName = userInfoNickName;
    this.userInfoNickNameText = userInfoNickNameText;
    this.userInfoPortrait = userInfoPortrait;
    this.userInfoSex = userInfoSex;
    this.userInfoSexText = userInfoSexText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root itself comes back for bind. A given parent
   * supplies layout params, and attachToParent true adds the root with addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view, so a missing one can be reported.
    int id;
    String missingId;
    // A failed check breaks to the throw with missingId naming that view. For example, if
    // user_info_portrait is the first absent id, the twelfth check breaks with missingId
    // userInfoPortrait, and user_info_sex and user_info_sex_text are not searched.
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      missingId = "btnLogout";
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The reported name is rootView, matching the id, although the field it fills is rootView2.
      missingId = "rootView";
      LinearLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tag_name_text;
      missingId = "tagNameText";
      TextView tagNameText = rootView.findViewById(id);
      if (tagNameText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_info_gender;
      missingId = "userInfoGender";
      TextView userInfoGender = rootView.findViewById(id);
      if (userInfoGender == null) {
        break missingId;
      }

      id = R.id.user_info_head_portarit;
      missingId = "userInfoHeadPortarit";
      LinearLayout userInfoHeadPortarit = rootView.findViewById(id);
      if (userInfoHeadPortarit == null) {
        break missingId;
      }

      id = R.id.user_info_head_portarit_text;
      missingId = "userInfoHeadPortaritText";
      TextView userInfoHeadPortaritText = rootView.findViewById(id);
      if (userInfoHeadPortaritText == null) {
        break missingId;
      }

      id = R.id.user_info_name;
      missingId = "userInfoName";
      TextView userInfoName = rootView.findViewById(id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.user_info_nick_name;
      missingId = "userInfoNickName";
      LinearLayout userInfoNickName = rootView.findViewById(id);
      if (userInfoNickName == null) {
        break missingId;
      }

      id = R.id.user_info_nick_name_text;
      missingId = "userInfoNickNameText";
      TextView userInfoNickNameText = rootView.findViewById(id);
      if (userInfoNickNameText == null) {
        break missingId;
      }

      id = R.id.user_info_portrait;
      missingId = "userInfoPortrait";
      ImageView userInfoPortrait = rootView.findViewById(id);
      if (userInfoPortrait == null) {
        break missingId;
      }

      id = R.id.user_info_sex;
      missingId = "userInfoSex";
      LinearLayout userInfoSex = rootView.findViewById(id);
      if (userInfoSex == null) {
        break missingId;
      }

      id = R.id.user_info_sex_text;
      missingId = "userInfoSexText";
      TextView userInfoSexText = rootView.findViewById(id);
      if (userInfoSexText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, btnBack, btnLogout, rootView2,
          tagNameText, titleBar, userInfoGender, userInfoHeadPortarit, userInfoHeadPortaritText,
          userInfoName, userInfoNickName, userInfoNickNameText, userInfoPortrait, userInfoSex,
          userInfoSexText);
    }
    // Only the first missing view in lookup order is named, by its binding name rather than its
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
