/*
 * Binds the main screen layout, a content container plus four tab buttons each paired with a
 * label, to typed fields. inflate creates the tree, and bind resolves all nine children by id in
 * order. The first one not found aborts with a NullPointerException carrying its field name.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

/**
 * Root view is not merge
 */

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container that the four tabs sit beside.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RelativeLayout mainExploreButton;

  @NonNull
  public final RelativeLayout mainMineButton;

  @NonNull
  public final RelativeLayout mainRecommendButton;

  @NonNull
  public final RelativeLayout mainStudyButton;

  @NonNull
  public final TextView textExplore;

  @NonNull
  public final TextView textMine;

  @NonNull
  public final TextView textRecommend;

  @NonNull
  public final TextView textStudy;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull RelativeLayout mainExploreButton, @NonNull RelativeLayout mainMineButton,
      @NonNull RelativeLayout mainRecommendButton, @NonNull RelativeLayout mainStudyButton,
      @NonNull TextView textExplore, @NonNull TextView textMine, @NonNull TextView textRecommend,
      @NonNull TextView textStudy) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mainExploreButton = mainExploreButton;
    this.mainMineButton = mainMineButton;
    this.mainRecommendButton = mainRecommendButton;
    this.mainStudyButton = mainStudyButton;
    this.textExplore = textExplore;
    this.textMine = textMine;
    this.textRecommend = textRecommend;
    this.textStudy = textStudy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToParent false; any attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // The four buttons are looked up before the four labels. For example, if textMine is absent,
    // all buttons and textExplore were found and the message names textMine.
    missingId: {
      id = R.id.contentLayout;
      missingId = "contentLayout";
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainExploreButton;
      missingId = "mainExploreButton";
      RelativeLayout mainExploreButton = rootView.findViewById(id);
      if (mainExploreButton == null) {
        break missingId;
      }

      id = R.id.mainMineButton;
      missingId = "mainMineButton";
      RelativeLayout mainMineButton = rootView.findViewById(id);
      if (mainMineButton == null) {
        break missingId;
      }

      id = R.id.mainRecommendButton;
      missingId = "mainRecommendButton";
      RelativeLayout mainRecommendButton = rootView.findViewById(id);
      if (mainRecommendButton == null) {
        break missingId;
      }

      id = R.id.mainStudyButton;
      missingId = "mainStudyButton";
      RelativeLayout mainStudyButton = rootView.findViewById(id);
      if (mainStudyButton == null) {
        break missingId;
      }

      id = R.id.textExplore;
      missingId = "textExplore";
      TextView textExplore = rootView.findViewById(id);
      if (textExplore == null) {
        break missingId;
      }

      id = R.id.textMine;
      missingId = "textMine";
      TextView textMine = rootView.findViewById(id);
      if (textMine == null) {
        break missingId;
      }

      id = R.id.textRecommend;
      missingId = "textRecommend";
      TextView textRecommend = rootView.findViewById(id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.textStudy;
      missingId = "textStudy";
      TextView textStudy = rootView.findViewById(id);
      if (textStudy == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly: container, four buttons, then four labels.
      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, contentLayout, mainExploreButton,
          mainMineButton, mainRecommendButton, mainStudyButton, textExplore, textMine,
          textRecommend, textStudy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
