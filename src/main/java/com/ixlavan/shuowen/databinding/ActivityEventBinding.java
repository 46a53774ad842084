/*
 * Binds the event screen layout, a FrameLayout holding a close button, a WebView and a loading
 * panel, to typed fields. bind resolves the three children by id in a fixed order and throws
 * NullPointerException naming the first one not found.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

/**
 * Root view is not merge
 */

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final LinearLayout webviewLoading;

  private ActivityEventBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull WebView webContent, @NonNull LinearLayout webviewLoading) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.webContent = webContent;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used by addView when attachToParent is true, and it must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // Lookups run btn_close, web_content, webview_loading. If only webview_loading is absent, the
    // first two succeed and the thrown message names webviewLoading.
    missingId: {
      id = R.id.btn_close;
      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.web_content;
      missingId = "webContent";
      WebView webContent = rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      missingId = "webviewLoading";
      LinearLayout webviewLoading = rootView.findViewById(id);
      if (webviewLoading == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityEventBinding((FrameLayout) rootView, btnClose, webContent,
          webviewLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
