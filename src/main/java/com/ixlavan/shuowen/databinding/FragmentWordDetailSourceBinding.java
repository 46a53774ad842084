/*
 * Gives typed access to the views of the fragment_word_detail_source layout so callers can skip
 * repeated id lookups. Either inflate method inflates the layout and then calls bind, and bind can
 * also take a root that was inflated elsewhere. Bind looks up each of the five required children
 * by id and builds the binding only when all of them are present. Every field is final and set
 * once in the private constructor, so a binding keeps pointing at one view tree.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.OpemSource.GestureImageView.GestureImageView;

public final class FragmentWordDetailSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final GestureImageView imageView;

  @NonNull
  public final TextView textSource;

  private FragmentWordDetailSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingView, @NonNull GestureImageView imageView,
      @NonNull TextView textSource) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.textSource = textSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordDetailSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordDetailSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout parameters for the root.
    // Attaching stays false here and is done below by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_word_detail_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordDetailSourceBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup stores the name to report and breaks out of this block to the throw below.
    // The checks run in field order, so only the first missing view is named.
    missingId: {
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        missingId = "btnClose";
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

      GestureImageView imageView = rootView.findViewById(R.id.source_imageview);
      if (imageView == null) {
        // The reported name follows the layout id source_imageview, not the field name imageView.
        missingId = "sourceImageview";
        break missingId;
      }

      TextView textSource = rootView.findViewById(R.id.text_source);
      if (textSource == null) {
        missingId = "textSource";
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWordDetailSourceBinding((LinearLayout) rootView, btnClose, emptyView,
          loadingView, imageView, textSource);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
