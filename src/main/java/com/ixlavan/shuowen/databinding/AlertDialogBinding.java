/*
 * Binds the alert_dialog layout, with two buttons, a split-line image and two text views, to final
 * non-null fields. inflate loads R.layout.alert_dialog, optionally adds it to a parent, then calls
 * bind. bind checks the five IDs in order and throws on the first one that is absent. The root
 * must be a LinearLayout.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView imageSplitLine;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDesc;

  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull ImageView imageSplitLine, @NonNull TextView textContent,
      @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.imageSplitLine = imageSplitLine;
    this.textContent = textContent;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; returning the layout root lets bind search
    // the dialog's own views.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "buttonCancel";
      Button buttonCancel = rootView.findViewById(R.id.button_cancel);
      if (buttonCancel == null) {
        break missingId;
      }

      missingId = "buttonOk";
      Button buttonOk = rootView.findViewById(R.id.button_ok);
      if (buttonOk == null) {
        break missingId;
      }

      // The split-line image is required like the others; a layout without image_split_line makes
      // bind throw even though both buttons were found.
      missingId = "imageSplitLine";
      ImageView imageSplitLine = rootView.findViewById(R.id.image_split_line);
      if (imageSplitLine == null) {
        break missingId;
      }

      missingId = "textContent";
      TextView textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      missingId = "textDesc";
      TextView textDesc = rootView.findViewById(R.id.text_desc);
      if (textDesc == null) {
        break missingId;
      }

      // Constructed only after all five lookups are non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new AlertDialogBinding((LinearLayout) rootView, buttonCancel, buttonOk, imageSplitLine,
          textContent, textDesc);
    }
    // Example: when button_ok is missing, missingId still holds "buttonOk", so the message reads
    // "Missing required view with ID: buttonOk".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
