/*
 * Holds typed references to the views of the item_font_select layout, whose root is a
 * RelativeLayout rather than a LinearLayout. inflate creates the tree from the layout resource,
 * attaches it to a parent only on request, and gives the root to bind. bind looks up eight
 * children by id: one FrameLayout, three ImageViews, three TextViews and a ProgressBar. It builds
 * the holder only when all eight are found, and any absence ends in a NullPointerException naming
 * the first missing field.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemFontSelectBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the incoming root to that type, and getRoot returns
   * it with the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fontButtonLayout;

  @NonNull
  public final ImageView fontSetContinueDownload;

  @NonNull
  public final ImageView fontSetDownloadFont;

  @NonNull
  public final TextView fontSetDownloadStep;

  @NonNull
  public final TextView fontSetDownloadedText;

  @NonNull
  public final TextView fontSetNameTxt;

  @NonNull
  public final ProgressBar fontSetProgressDownload;

  @NonNull
  public final ImageView fontSetSelectImg;

  private ItemFontSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fontButtonLayout, @NonNull ImageView fontSetContinueDownload,
      @NonNull ImageView fontSetDownloadFont, @NonNull TextView fontSetDownloadStep,
      @NonNull TextView fontSetDownloadedText, @NonNull TextView fontSetNameTxt,
      @NonNull ProgressBar fontSetProgressDownload, @NonNull ImageView fontSetSelectImg) {
    this.rootView = rootView;
    this.fontButtonLayout = fontButtonLayout;
    this.fontSetContinueDownload = fontSetContinueDownload;
    this.fontSetDownloadFont = fontSetDownloadFont;
    this.fontSetDownloadStep = fontSetDownloadStep;
    this.fontSetDownloadedText = fontSetDownloadedText;
    this.fontSetNameTxt = fontSetNameTxt;
    this.fontSetProgressDownload = fontSetProgressDownload;
    this.fontSetSelectImg = fontSetSelectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and lacks layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only supplies layout
    // parameters and the add happens next. A null parent with attachToParent true therefore throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_font_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontSelectBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // The lookups follow field order, and that order decides the error. A tree that has the first
    // seven views but not font_set_select_img fails with a message ending in fontSetSelectImg. A
    // tree missing both font_set_download_step and font_set_name_txt reports only
    // fontSetDownloadStep.
    missingId: {
      id = R.id.font_button_layout;
      idName = "fontButtonLayout";
      FrameLayout fontButtonLayout = rootView.findViewById(id);
      if (fontButtonLayout == null) {
        break missingId;
      }

      id = R.id.font_set_continue_download;
      idName = "fontSetContinueDownload";
      ImageView fontSetContinueDownload = rootView.findViewById(id);
      if (fontSetContinueDownload == null) {
        break missingId;
      }

      id = R.id.font_set_download_font;
      idName = "fontSetDownloadFont";
      ImageView fontSetDownloadFont = rootView.findViewById(id);
      if (fontSetDownloadFont == null) {
        break missingId;
      }

      id = R.id.font_set_download_step;
      idName = "fontSetDownloadStep";
      TextView fontSetDownloadStep = rootView.findViewById(id);
      if (fontSetDownloadStep == null) {
        break missingId;
      }

      id = R.id.font_set_downloaded_text;
      idName = "fontSetDownloadedText";
      TextView fontSetDownloadedText = rootView.findViewById(id);
      if (fontSetDownloadedText == null) {
        break missingId;
      }

      id = R.id.font_set_name_txt;
      idName = "fontSetNameTxt";
      TextView fontSetNameTxt = rootView.findViewById(id);
      if (fontSetNameTxt == null) {
        break missingId;
      }

      id = R.id.font_set_progress_download;
      idName = "fontSetProgressDownload";
      ProgressBar fontSetProgressDownload = rootView.findViewById(id);
      if (fontSetProgressDownload == null) {
        break missingId;
      }

      id = R.id.font_set_select_img;
      idName = "fontSetSelectImg";
      ImageView fontSetSelectImg = rootView.findViewById(id);
      if (fontSetSelectImg == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException at this cast.
      return new ItemFontSelectBinding((RelativeLayout) rootView, fontButtonLayout,
          fontSetContinueDownload, fontSetDownloadFont, fontSetDownloadStep, fontSetDownloadedText,
          fontSetNameTxt, fontSetProgressDownload, fontSetSelectImg);
    }
    // Reached only through a break, with idName set by the failing step.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
