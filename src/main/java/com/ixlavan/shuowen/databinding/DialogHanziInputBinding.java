/*
 * Gives typed access to the two children of the dialog_hanzi_input layout, an OK text view and an
 * edit field for search input. inflate builds the view tree and hands it to bind. bind looks both
 * children up by ID and throws before construction if either is missing.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class DialogHanziInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText editSearchInput;

  private DialogHanziInputBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull EditText editSearchInput) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.editSearchInput = editSearchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHanziInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added manually, which requires a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static DialogHanziInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hanzi_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHanziInputBinding bind(@NonNull View rootView) {
    String missingId;
    // The break skips construction and reaches the throw, carrying whichever field name was set
    // last. For example, a layout without edit_search_input yields "Missing required view with ID:
    // editSearchInput".
    missingId: {
      missingId = "btnOk";
      TextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "editSearchInput";
      EditText editSearchInput = rootView.findViewById(R.id.edit_search_input);
      if (editSearchInput == null) {
        break missingId;
      }

      return new DialogHanziInputBinding((LinearLayout) rootView, btnOk, editSearchInput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
