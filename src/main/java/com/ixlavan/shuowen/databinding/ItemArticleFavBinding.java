/*
 * Holds typed references to the views of the item_article_fav layout, a LinearLayout root plus
 * four children. inflate turns the layout resource into a view tree, adds it to the parent only on
 * request, and hands the root to bind. bind resolves each child by id and builds the holder; it
 * also works on a tree inflated elsewhere.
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

public final class ItemArticleFavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bihuaText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final TextView wordText;

  private ItemArticleFavBinding(@NonNull LinearLayout rootView, @NonNull TextView bihuaText,
      @NonNull LinearLayout itemLayout, @NonNull TextView pinyinText, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.bihuaText = bihuaText;
    this.itemLayout = itemLayout;
    this.pinyinText = pinyinText;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleFavBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // Lookups run in field order and stop at the first null, and idName then holds that field's
    // name; for example, a tree lacking item_layout fails with a message ending in itemLayout
    // before pinyin_text is searched.
    missingId: {
      id = R.id.bihua_text;
      idName = "bihuaText";
      TextView bihuaText = rootView.findViewById(id);
      if (bihuaText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      idName = "itemLayout";
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.pinyin_text;
      idName = "pinyinText";
      TextView pinyinText = rootView.findViewById(id);
      if (pinyinText == null) {
        break missingId;
      }

      id = R.id.word_text;
      idName = "wordText";
      TextView wordText = rootView.findViewById(id);
      if (wordText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemArticleFavBinding((LinearLayout) rootView, bihuaText, itemLayout, pinyinText,
          wordText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
