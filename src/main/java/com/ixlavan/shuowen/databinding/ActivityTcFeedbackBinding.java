/*
 * Binds the activity_tc_feedback layout: a LinearLayout root holding an ImageView, a TextView and
 * a WebView. The inflate overloads build the tree and pass it to bind. bind finds the three
 * children by id in field order and throws naming the first absent one, so the private constructor
 * receives only non-null views.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ActivityTcFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView settingAboutTitle;

  /**
   * The WebView is only referenced here; nothing in this class loads content into it or configures
   * it.
   */
  @NonNull
  public final WebView webContent;

  private ActivityTcFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TextView settingAboutTitle,
      @NonNull WebView webContent) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.settingAboutTitle = settingAboutTitle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false so it returns the layout root for bind.
   * Attaching is then done by addView, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityTcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tc_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view, so a missing one can be reported.
    int id;
    String missingId;
    // For example, with button_back present and setting_about_title absent, the break leaves
    // missingId as settingAboutTitle and web_content is not searched.
    missingId: {
      id = R.id.button_back;
      missingId = "buttonBack";
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      missingId = "settingAboutTitle";
      TextView settingAboutTitle = rootView.findViewById(id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      id = R.id.web_content;
      missingId = "webContent";
      WebView webContent = rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTcFeedbackBinding((LinearLayout) rootView, buttonBack, settingAboutTitle,
          webContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
