/*
 * Holds typed references to the item_main_news layout, a LinearLayout root with two TextViews.
 * inflate builds the tree, adds it to a parent only when asked, and hands the root to bind. bind
 * finds both TextViews by id and either builds the holder or throws.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemMainNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  private ItemMainNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView summaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_main_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // summary_text is searched first, so a tree lacking both views reports summaryText.
    missingId: {
      id = R.id.summary_text;
      idName = "summaryText";
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      idName = "titleText";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new ItemMainNewsBinding((LinearLayout) rootView, summaryText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
