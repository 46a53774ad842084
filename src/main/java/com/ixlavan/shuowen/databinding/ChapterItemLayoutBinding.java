/*
 * Binds the chapter_item_layout layout: a RelativeLayout root with one required TextView,
 * chapterItemName. inflate loads the layout and calls bind, which throws if that TextView's ID is
 * absent.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chapterItemName;

  private ChapterItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chapterItemName) {
    this.rootView = rootView;
    this.chapterItemName = chapterItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own root rather than the parent, so bind searches the right view.
    View root = inflater.inflate(R.layout.chapter_item_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "chapterItemName";
      TextView chapterItemName = rootView.findViewById(R.id.chapter_item_name);
      if (chapterItemName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another view type fails at this cast with
      // ClassCastException.
      return new ChapterItemLayoutBinding((RelativeLayout) rootView, chapterItemName);
    }
    // The only possible message is "Missing required view with ID: chapterItemName", since this
    // layout has one required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
