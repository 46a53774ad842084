/*
 * Holds typed references to the views of the fragment_word_detail_swjzzhu layout, rooted in a
 * FrameLayout. The inflate overloads inflate that layout and pass the result to bind, which
 * resolves the four required children by id. Bind either returns a binding with every field set or
 * throws a NullPointerException that names the first view it could not find. Callers then use the
 * fields in place of repeated findViewById calls.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.DetailContentView;

public final class FragmentWordDetailSwjzzhuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailContentView detailSwjzzhuId;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView textSourceView;

  private FragmentWordDetailSwjzzhuBinding(@NonNull FrameLayout rootView,
      @NonNull DetailContentView detailSwjzzhuId, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingView, @NonNull TextView textSourceView) {
    this.rootView = rootView;
    this.detailSwjzzhuId = detailSwjzzhuId;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.textSourceView = textSourceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordDetailSwjzzhuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordDetailSwjzzhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the attach step below is explicit. The parent is still
    // used to size the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_word_detail_swjzzhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordDetailSwjzzhuBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: a missing child sets missingId and jumps straight past the return to the
    // throw. If both detail_swjzzhu_id and empty_view are absent, only "detailSwjzzhuId" is
    // reported.
    missingId: {
      DetailContentView detailSwjzzhuId = rootView.findViewById(R.id.detail_swjzzhu_id);
      if (detailSwjzzhuId == null) {
        missingId = "detailSwjzzhuId";
        break missingId;
      }

      TextView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        missingId = "emptyView";
        break missingId;
      }

      LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        missingId = "loadingView";
        break missingId;
      }

      TextView textSourceView = rootView.findViewById(R.id.text_source_view);
      if (textSourceView == null) {
        missingId = "textSourceView";
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; children are looked up anywhere
      // in the tree under it.
      return new FragmentWordDetailSwjzzhuBinding((FrameLayout) rootView, detailSwjzzhuId,
          emptyView, loadingView, textSourceView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
