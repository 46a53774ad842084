/*
 * Binds the chapter_group_layout layout, a RelativeLayout holding a name TextView and an expand
 * ImageView. inflate loads the layout and passes its root to bind. bind requires both IDs and
 * throws NullPointerException naming the first one that is missing.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ChapterGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chapterGroupName;

  @NonNull
  public final ImageView groupExpandImg;

  private ChapterGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chapterGroupName, @NonNull ImageView groupExpandImg) {
    this.rootView = rootView;
    this.chapterGroupName = chapterGroupName;
    this.groupExpandImg = groupExpandImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind searches the new row itself
    // while still getting LayoutParams from the parent.
    View root = inflater.inflate(R.layout.chapter_group_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterGroupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "chapterGroupName";
      TextView chapterGroupName = rootView.findViewById(R.id.chapter_group_name);
      if (chapterGroupName == null) {
        break missingId;
      }

      missingId = "groupExpandImg";
      ImageView groupExpandImg = rootView.findViewById(R.id.group_expand_img);
      if (groupExpandImg == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a RelativeLayout.
      return new ChapterGroupLayoutBinding((RelativeLayout) rootView, chapterGroupName,
          groupExpandImg);
    }
    // Example: if chapter_group_name is present but group_expand_img is not, the message ends with
    // "groupExpandImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
