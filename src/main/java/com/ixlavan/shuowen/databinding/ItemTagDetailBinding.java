/*
 * Wraps the item_tag_detail layout and keeps typed references to its root and five child views.
 * Both inflate overloads end in bind, which finds each child by id under the root and either
 * builds the binding or throws, so a returned instance has every field set.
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

public final class ItemTagDetailBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root that is not a RelativeLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView markImg;

  @NonNull
  public final TextView nameText;

  private ItemTagDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView authorText,
      @NonNull TextView descText, @NonNull RelativeLayout itemLayout, @NonNull ImageView markImg,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.descText = descText;
    this.itemLayout = itemLayout;
    this.markImg = markImg;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root with params from parent;
    // attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagDetailBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Each step stores the field name before its lookup, so breaking out carries that name to the
    // throw; if desc_text is absent the message ends in descText, the field name rather than the
    // resource id.
    missingId: {
      missingId = "authorText";
      TextView authorText = rootView.findViewById(R.id.authorText);
      if (authorText == null) {
        break missingId;
      }

      missingId = "descText";
      TextView descText = rootView.findViewById(R.id.desc_text);
      if (descText == null) {
        break missingId;
      }

      missingId = "itemLayout";
      RelativeLayout itemLayout = rootView.findViewById(R.id.item_layout);
      if (itemLayout == null) {
        break missingId;
      }

      missingId = "markImg";
      ImageView markImg = rootView.findViewById(R.id.mark_img);
      if (markImg == null) {
        break missingId;
      }

      missingId = "nameText";
      TextView nameText = rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        break missingId;
      }

      return new ItemTagDetailBinding((RelativeLayout) rootView, authorText, descText, itemLayout,
          markImg, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
