/*
 * Binds the fragment_word_detail_ytz layout, a LinearLayout root holding a RecyclerView, two
 * TextViews and a loading container, to final fields. A caller gets a binding from inflate, which
 * inflates and then binds, or from bind on an existing root. Bind checks each required id in turn
 * and fails fast with a NullPointerException naming the missing view.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class FragmentWordDetailYtzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView textYtz;

  @NonNull
  public final RecyclerView ytzRecyclerview;

  private FragmentWordDetailYtzBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingView, @NonNull TextView textYtz,
      @NonNull RecyclerView ytzRecyclerview) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.textYtz = textYtz;
    this.ytzRecyclerview = ytzRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordDetailYtzBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordDetailYtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create suitable layout parameters without
    // adding the view twice. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_word_detail_ytz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordDetailYtzBinding bind(@NonNull View rootView) {
    String missingId;
    // Each null result records which view was missing and exits the block, so the constructor runs
    // only when all four views exist.
    missingId: {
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

      TextView textYtz = rootView.findViewById(R.id.text_ytz);
      if (textYtz == null) {
        missingId = "textYtz";
        break missingId;
      }

      RecyclerView ytzRecyclerview = rootView.findViewById(R.id.ytz_recyclerview);
      if (ytzRecyclerview == null) {
        missingId = "ytzRecyclerview";
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentWordDetailYtzBinding((LinearLayout) rootView, emptyView, loadingView,
          textYtz, ytzRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
