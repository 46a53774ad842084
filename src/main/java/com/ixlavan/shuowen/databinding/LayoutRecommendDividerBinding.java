/*
 * Wraps the layout_recommend_divider layout: a FrameLayout root and a single child found by id
 * line_top, held as a plain View so only View methods are available on it without a cast. bind
 * performs the lookup and either returns the binding or throws.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class LayoutRecommendDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View lineTop;

  private LayoutRecommendDividerBinding(@NonNull FrameLayout rootView, @NonNull View lineTop) {
    this.rootView = rootView;
    this.lineTop = lineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the divider root itself; addView then attaches it when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recommend_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendDividerBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // If line_top is absent the block breaks and the exception names lineTop, so a layout edit
    // that drops or renames that id surfaces here rather than as a later null dereference.
    missingId: {
      missingId = "lineTop";
      View lineTop = rootView.findViewById(R.id.line_top);
      if (lineTop == null) {
        break missingId;
      }

      return new LayoutRecommendDividerBinding((FrameLayout) rootView, lineTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
