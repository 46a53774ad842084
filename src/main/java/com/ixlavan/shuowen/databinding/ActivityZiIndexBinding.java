/*
 * Binds the activity_zi_index layout: inflate loads R.layout.activity_zi_index and hands the root
 * to bind. bind looks up five child views in order and builds the instance only when all of them
 * exist, otherwise it throws. Fields are final and non-null, and getRoot returns the LinearLayout
 * passed to bind.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.LetterListView;

public final class ActivityZiIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView letterTips;

  @NonNull
  public final LetterListView letterView;

  @NonNull
  public final ListView listContent;

  @NonNull
  public final TextView textLoading;

  /**
   * Private, so bind's null checks always run before any instance exists.
   */
  private ActivityZiIndexBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView letterTips, @NonNull LetterListView letterView,
      @NonNull ListView listContent, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.letterTips = letterTips;
    this.letterView = letterView;
    this.listContent = listContent;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZiIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZiIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent, which is the view
    // bind must search.
    View root = inflater.inflate(R.layout.activity_zi_index, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZiIndexBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "btnBack";
      TextView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "letterTips";
      TextView letterTips = rootView.findViewById(R.id.letter_tips);
      if (letterTips == null) {
        break missingId;
      }

      missingId = "letterView";
      // Unlike the other IDs, the resource name here is R.id.letterView, so the reported missingId
      // and the resource name are spelled the same.
      LetterListView letterView = rootView.findViewById(R.id.letterView);
      if (letterView == null) {
        break missingId;
      }

      missingId = "listContent";
      ListView listContent = rootView.findViewById(R.id.list_content);
      if (listContent == null) {
        break missingId;
      }

      missingId = "textLoading";
      TextView textLoading = rootView.findViewById(R.id.text_loading);
      if (textLoading == null) {
        break missingId;
      }

      // All five lookups succeeded; rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityZiIndexBinding((LinearLayout) rootView, btnBack, letterTips, letterView,
          listContent, textLoading);
    }
    // Example: a layout missing list_content gives "Missing required view with ID: listContent",
    // and text_loading is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
