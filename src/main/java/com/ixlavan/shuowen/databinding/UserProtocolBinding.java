package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class UserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView settingAboutTitle;

  @NonNull
  public final ImageButton settingCloseButton;

  /**
   * Holds the WebView found under web_content. The binding only keeps the reference and leaves all
   * loading and settings to callers.
   */
  @NonNull
  public final WebView webContent;

  private UserProtocolBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView settingAboutTitle, @NonNull ImageButton settingCloseButton,
      @NonNull WebView webContent) {
    this.rootLayout = rootLayout;
    this.settingAboutTitle = settingAboutTitle;
    this.settingCloseButton = settingCloseButton;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params. addView then
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProtocolBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      TextView settingAboutTitle = rootView.findViewById(R.id.setting_about_title);
      if (settingAboutTitle == null) {
        missingId = "settingAboutTitle";
        break missingId;
      }
      // The field is settingCloseButton, but the id is setting_close_button_id. The name put in
      // the error message follows the id, so a miss reports settingCloseButtonId.
      ImageButton settingCloseButton = rootView.findViewById(R.id.setting_close_button_id);
      if (settingCloseButton == null) {
        missingId = "settingCloseButtonId";
        break missingId;
      }
      WebView webContent = rootView.findViewById(R.id.web_content);
      if (webContent == null) {
        missingId = "webContent";
        break missingId;
      }
      // Only reached with all three views found. The root is then cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new UserProtocolBinding((LinearLayout) rootView, settingAboutTitle,
          settingCloseButton, webContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
