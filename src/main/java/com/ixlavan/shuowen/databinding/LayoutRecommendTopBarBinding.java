/*
 * Wraps the layout_recommend_top_bar layout: a FrameLayout root with a LinearLayout, a
 * RelativeLayout and two text views, exposed as tagItemLayout, tagLayout, tagMore and tagName.
 * Both inflate overloads feed their root to bind, which resolves the four children in that order
 * and throws at the first absent one, so a binding exists only when all four were found.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class LayoutRecommendTopBarBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding root type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout tagItemLayout;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final TextView tagMore;

  @NonNull
  public final TextView tagName;

  private LayoutRecommendTopBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout tagItemLayout, @NonNull RelativeLayout tagLayout,
      @NonNull TextView tagMore, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagItemLayout = tagItemLayout;
    this.tagLayout = tagLayout;
    this.tagMore = tagMore;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return this layout's root instead of
    // parent; addView below attaches it only when attachToParent is true, with parent then
    // required to be non-null.
    View root = inflater.inflate(R.layout.layout_recommend_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendTopBarBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Example: a layout with tag_layout removed passes the first lookup, then breaks with
    // missingId set to tagLayout, and the later tag_more and tag_name lookups never run.
    missingId: {
      missingId = "tagItemLayout";
      LinearLayout tagItemLayout = rootView.findViewById(R.id.tag_item_layout);
      if (tagItemLayout == null) {
        break missingId;
      }

      missingId = "tagLayout";
      RelativeLayout tagLayout = rootView.findViewById(R.id.tag_layout);
      if (tagLayout == null) {
        break missingId;
      }

      missingId = "tagMore";
      TextView tagMore = rootView.findViewById(R.id.tag_more);
      if (tagMore == null) {
        break missingId;
      }

      missingId = "tagName";
      TextView tagName = rootView.findViewById(R.id.tag_name);
      if (tagName == null) {
        break missingId;
      }

      return new LayoutRecommendTopBarBinding((FrameLayout) rootView, tagItemLayout, tagLayout,
              tagMore, tagName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
