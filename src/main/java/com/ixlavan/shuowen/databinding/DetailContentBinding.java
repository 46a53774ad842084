/*
 * Binds the detail_content layout: a LinearLayout root with a WebView and a LinearLayout
 * container, held in final non-null fields. inflate loads R.layout.detail_content and calls bind.
 * bind looks up the WebView first and then the container, throwing for the first one not found.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class DetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final LinearLayout webContentContainer;

  private DetailContentBinding(@NonNull LinearLayout rootView, @NonNull WebView webContent,
      @NonNull LinearLayout webContentContainer) {
    this.rootView = rootView;
    this.webContent = webContent;
    this.webContentContainer = webContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root and uses the parent only for LayoutParams.
    View root = inflater.inflate(R.layout.detail_content, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContentBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "webContent";
      WebView webContent = rootView.findViewById(R.id.web_content);
      if (webContent == null) {
        break missingId;
      }

      missingId = "webContentContainer";
      // Looked up from rootView like the WebView; findViewById also matches rootView itself if its
      // ID is web_content_container.
      LinearLayout webContentContainer = rootView.findViewById(R.id.web_content_container);
      if (webContentContainer == null) {
        break missingId;
      }

      // Both lookups are non-null here; the root must be a LinearLayout for this cast.
      return new DetailContentBinding((LinearLayout) rootView, webContent, webContentContainer);
    }
    // Example: with no web_content ID the message is "Missing required view with ID: webContent",
    // and the container lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
