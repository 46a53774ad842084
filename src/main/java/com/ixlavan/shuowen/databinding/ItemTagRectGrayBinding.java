/*
 * Wraps the item_tag_rect_gray layout, a FrameLayout root holding one TextView, and hands callers
 * that view as textName. Inflation always goes through bind, which fails fast when the text view
 * is absent, so textName is never null on a built binding.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemTagRectGrayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textName;

  private ItemTagRectGrayBinding(@NonNull FrameLayout rootView, @NonNull TextView textName) {
    this.rootView = rootView;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagRectGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagRectGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; the caller's flag
    // is applied by addView below.
    View root = inflater.inflate(R.layout.item_tag_rect_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagRectGrayBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // A missing text_name breaks to the throw, giving the message "Missing required view with ID:
    // textName".
    missingId: {
      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      return new ItemTagRectGrayBinding((FrameLayout) rootView, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
