/*
 * Binds the bushou screen layout to typed fields for its content list, scroll view, back button
 * and loading indicator. inflate builds the tree from R.layout.activity_bushou, and bind resolves
 * each child by id in order. A missing child ends the lookup with a NullPointerException naming
 * it.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.LoadingView;

/**
 * Root view is not merge
 */

public final class ActivityBushouBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ImageView headerBackButtonId;

  @NonNull
  public final LoadingView requestingImage;

  private ActivityBushouBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView contentScroll,
      @NonNull ImageView headerBackButtonId, @NonNull LoadingView requestingImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.headerBackButtonId = headerBackButtonId;
    this.requestingImage = requestingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBushouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBushouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bushou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBushouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // A break carries the name set just before the failed lookup. If header_back_button_id is
    // missing, content_layout and content_scroll were already found, and the message names
    // headerBackButtonId.
    missingId: {
      id = R.id.content_layout;
      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      missingId = "contentScroll";
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.header_back_button_id;
      missingId = "headerBackButtonId";
      ImageView headerBackButtonId = rootView.findViewById(id);
      if (headerBackButtonId == null) {
        break missingId;
      }

      id = R.id.requesting_image;
      missingId = "requestingImage";
      LoadingView requestingImage = rootView.findViewById(id);
      if (requestingImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBushouBinding((LinearLayout) rootView, contentLayout, contentScroll,
          headerBackButtonId, requestingImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
