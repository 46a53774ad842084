/*
 * Wraps the layout_recommend_item_bar layout, a LinearLayout root with two text views exposed as
 * articleTitle and articleContent. The inflate overloads produce the root, and bind resolves both
 * children by id before calling the private constructor, so a built instance holds non-null
 * references.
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

public final class LayoutRecommendItemBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView articleTitle;

  /**
   * Takes views that bind has already found; bind is its only caller.
   */
  private LayoutRecommendItemBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleContent, @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendItemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendItemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the returned root is this layout's root, not parent;
    // a true flag needs a non-null parent there.
    View root = inflater.inflate(R.layout.layout_recommend_item_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendItemBarBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // articleContent is checked before articleTitle, so a layout missing both reports
    // articleContent.
    missingId: {
      missingId = "articleContent";
      TextView articleContent = rootView.findViewById(R.id.article_content);
      if (articleContent == null) {
        break missingId;
      }

      missingId = "articleTitle";
      TextView articleTitle = rootView.findViewById(R.id.article_title);
      if (articleTitle == null) {
        break missingId;
      }

      return new LayoutRecommendItemBarBinding((LinearLayout) rootView, articleContent,
              articleTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
