/*
 * Wraps the loading_dialog layout, a LinearLayout root with two text views held as textContent and
 * textLoading. Callers inflate it or bind an existing root; bind looks up both children and builds
 * the binding only when both are present, otherwise throwing with the name of the missing one.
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

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLoading;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView textContent,
      @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the dialog root rather than parent because attach is false here; addView applies the
    // caller's flag and needs a non-null parent when it is set.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // textContent is looked up first, so if neither view exists the message names textContent.
    missingId: {
      missingId = "textContent";
      TextView textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      missingId = "textLoading";
      TextView textLoading = rootView.findViewById(R.id.text_loading);
      if (textLoading == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, textContent, textLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
