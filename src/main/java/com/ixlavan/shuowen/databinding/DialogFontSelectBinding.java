/*
 * Binds the dialog_font_select layout: a LinearLayout root with a close TextView and a
 * RecyclerView. inflate loads R.layout.dialog_font_select and passes the root to bind. bind
 * requires both IDs, in that order, and throws NullPointerException naming the first one missing.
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

public final class DialogFontSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final RecyclerView fontRecyclerview;

  private DialogFontSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull RecyclerView fontRecyclerview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fontRecyclerview = fontRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the dialog's own root for bind; the parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.dialog_font_select, parent, false);
    // If attachToParent is true, the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSelectBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "btnClose";
      TextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "fontRecyclerview";
      RecyclerView fontRecyclerview = rootView.findViewById(R.id.font_recyclerview);
      if (fontRecyclerview == null) {
        break missingId;
      }

      // Both views exist at this point; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new DialogFontSelectBinding((LinearLayout) rootView, btnClose, fontRecyclerview);
    }
    // Example: a layout with btn_close but no font_recyclerview yields "Missing required view with
    // ID: fontRecyclerview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
