/*
 * Holds typed references to the views of the dialog_font_setting layout, so callers reach the
 * close, font-select and font-size controls without repeated lookups. Both inflate methods end in
 * bind, and bind can also be called directly on a view that is already inflated. bind resolves
 * every required child by ID and builds the object only after all of them are found, so a returned
 * binding never carries a null view.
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

public final class DialogFontSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnFontSelect;

  @NonNull
  public final TextView btnFontSizeLarge;

  @NonNull
  public final TextView btnFontSizeSmall;

  @NonNull
  public final TextView btnFontSizeText;

  private DialogFontSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnFontSelect, @NonNull TextView btnFontSizeLarge,
      @NonNull TextView btnFontSizeSmall, @NonNull TextView btnFontSizeText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFontSelect = btnFontSelect;
    this.btnFontSizeLarge = btnFontSizeLarge;
    this.btnFontSizeSmall = btnFontSizeSmall;
    this.btnFontSizeText = btnFontSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given false, so parent only supplies layout parameters, and the view is added
   * by hand when attachToParent is set. A caller that passes true must therefore also pass a
   * non-null parent, or addView fails.
   */
  @NonNull
  public static DialogFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSettingBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its field name in missingId, so a break reaches the throw below
    // with the name of the view that was not found. For example, if btn_font_select is absent, the
    // exception message ends in btnFontSelect.
    missingId: {
      missingId = "btnClose";
      TextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnFontSelect";
      TextView btnFontSelect = rootView.findViewById(R.id.btn_font_select);
      if (btnFontSelect == null) {
        break missingId;
      }

      missingId = "btnFontSizeLarge";
      TextView btnFontSizeLarge = rootView.findViewById(R.id.btn_font_size_large);
      if (btnFontSizeLarge == null) {
        break missingId;
      }

      missingId = "btnFontSizeSmall";
      TextView btnFontSizeSmall = rootView.findViewById(R.id.btn_font_size_small);
      if (btnFontSizeSmall == null) {
        break missingId;
      }

      missingId = "btnFontSizeText";
      TextView btnFontSizeText = rootView.findViewById(R.id.btn_font_size_text);
      if (btnFontSizeText == null) {
        break missingId;
      }

      // The root of the passed view must be a LinearLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new DialogFontSettingBinding((LinearLayout) rootView, btnClose, btnFontSelect,
          btnFontSizeLarge, btnFontSizeSmall, btnFontSizeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
