package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class WywNoteAddDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Typed as TextView, so the view under btn_public may be a plain TextView or any subclass such
   * as Button.
   */
  @NonNull
  public final TextView btnPublic;

  @NonNull
  public final Button dialogArticleAddBtn;

  @NonNull
  public final Button dialogArticleCancelBtn;

  /**
   * Holds the EditText under dialog_article_edit_text. The binding stores only this reference, so
   * callers read its text when they need it.
   */
  @NonNull
  public final EditText dialogArticleEditText;

  @NonNull
  public final TextView yuanwenText;

  private WywNoteAddDialogLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnPublic, @NonNull Button dialogArticleAddBtn,
      @NonNull Button dialogArticleCancelBtn, @NonNull EditText dialogArticleEditText,
      @NonNull TextView yuanwenText) {
    this.rootLayout = rootLayout;
    this.btnPublic = btnPublic;
    this.dialogArticleAddBtn = dialogArticleAddBtn;
    this.dialogArticleCancelBtn = dialogArticleCancelBtn;
    this.dialogArticleEditText = dialogArticleEditText;
    this.yuanwenText = yuanwenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WywNoteAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WywNoteAddDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only shapes layout params. The addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.wyw_note_add_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WywNoteAddDialogLayoutBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      // Lookups run in field order. For example, if btn_public is present but
      // dialog_article_add_btn is not, the message names dialogArticleAddBtn and the remaining
      // three ids are skipped.
      TextView btnPublic = rootView.findViewById(R.id.btn_public);
      if (btnPublic == null) {
        missingId = "btnPublic";
        break missingId;
      }
      Button dialogArticleAddBtn = rootView.findViewById(R.id.dialog_article_add_btn);
      if (dialogArticleAddBtn == null) {
        missingId = "dialogArticleAddBtn";
        break missingId;
      }
      Button dialogArticleCancelBtn = rootView.findViewById(R.id.dialog_article_cancel_btn);
      if (dialogArticleCancelBtn == null) {
        missingId = "dialogArticleCancelBtn";
        break missingId;
      }
      EditText dialogArticleEditText = rootView.findViewById(R.id.dialog_article_edit_text);
      if (dialogArticleEditText == null) {
        missingId = "dialogArticleEditText";
        break missingId;
      }
      TextView yuanwenText = rootView.findViewById(R.id.yuanwen_text);
      if (yuanwenText == null) {
        missingId = "yuanwenText";
        break missingId;
      }
      // All five views are non-null at this point. The root cast to LinearLayout is the only step
      // left that can fail.
      return new WywNoteAddDialogLayoutBinding((LinearLayout) rootView, btnPublic,
          dialogArticleAddBtn, dialogArticleCancelBtn, dialogArticleEditText, yuanwenText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
