package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.FlowLayout;
import com.ixlavan.shuowen.R;

public final class ViewFlowlayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed as the Material library's FlowLayout, so the view under bushou_flowlayout must be that
   * class or a subclass. Otherwise the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout bushouFlowlayout;

  private ViewFlowlayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull FlowLayout bushouFlowlayout) {
    this.rootLayout = rootLayout;
    this.bushouFlowlayout = bushouFlowlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewFlowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent only shapes layout params. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_flowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowlayoutBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      FlowLayout bushouFlowlayout = rootView.findViewById(R.id.bushou_flowlayout);
      if (bushouFlowlayout == null) {
        missingId = "bushouFlowlayout";
        break missingId;
      }
      // The root is cast to FrameLayout. A layout whose root is another type fails here.
      return new ViewFlowlayoutBinding((FrameLayout) rootView, bushouFlowlayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
