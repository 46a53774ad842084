/*
 * Binds the fragment_main_study layout: text views for a bushou entry, a change-word control, a
 * big word and loading and failure messages; a frame used as a search control; a RelativeLayout
 * word line; and a DetailContentView from the app's own view package. inflate inflates the layout
 * detached and then hands it to bind. bind searches for each child by ID and builds the object
 * only when all eight exist. Callers can therefore toggle the loading, fail and content views
 * without null checks.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.DetailContentView;

public final class FragmentMainStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBushou;

  @NonNull
  public final TextView btnChangeWord;

  @NonNull
  public final FrameLayout btnSearch;

  /**
   * Typed as the app's DetailContentView, so the layout must place that class at detail_swjz_id. A
   * plain view at that ID makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final DetailContentView detailSwjzId;

  @NonNull
  public final TextView textBigWord;

  @NonNull
  public final TextView textFail;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final RelativeLayout viewWordLine;

  private FragmentMainStudyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBushou,
      @NonNull TextView btnChangeWord, @NonNull FrameLayout btnSearch,
      @NonNull DetailContentView detailSwjzId, @NonNull TextView textBigWord,
      @NonNull TextView textFail, @NonNull TextView textLoading,
      @NonNull RelativeLayout viewWordLine) {
    this.rootView = rootView;
    this.btnBushou = btnBushou;
    this.btnChangeWord = btnChangeWord;
    this.btnSearch = btnSearch;
    this.detailSwjzId = detailSwjzId;
    this.textBigWord = textBigWord;
    this.textFail = textFail;
    this.textLoading = textLoading;
    this.viewWordLine = viewWordLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since the view is added by addView
   * here rather than by the inflater.
   */
  @NonNull
  public static FragmentMainStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainStudyBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name and then checks the lookup. For example, a layout missing
    // text_loading but having every earlier view ends with "Missing required view with ID:
    // textLoading", and view_word_line is never looked up.
    missingId: {
      missingId = "btnBushou";
      TextView btnBushou = rootView.findViewById(R.id.btn_bushou);
      if (btnBushou == null) {
        break missingId;
      }

      missingId = "btnChangeWord";
      TextView btnChangeWord = rootView.findViewById(R.id.btn_change_word);
      if (btnChangeWord == null) {
        break missingId;
      }

      missingId = "btnSearch";
      FrameLayout btnSearch = rootView.findViewById(R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "detailSwjzId";
      // The generic findViewById returns the view already cast to the declared local type. The
      // null check only covers an absent ID, not a wrong class.
      DetailContentView detailSwjzId = rootView.findViewById(R.id.detail_swjz_id);
      if (detailSwjzId == null) {
        break missingId;
      }

      missingId = "textBigWord";
      TextView textBigWord = rootView.findViewById(R.id.text_big_word);
      if (textBigWord == null) {
        break missingId;
      }

      missingId = "textFail";
      TextView textFail = rootView.findViewById(R.id.text_fail);
      if (textFail == null) {
        break missingId;
      }

      missingId = "textLoading";
      TextView textLoading = rootView.findViewById(R.id.text_loading);
      if (textLoading == null) {
        break missingId;
      }

      missingId = "viewWordLine";
      RelativeLayout viewWordLine = rootView.findViewById(R.id.view_word_line);
      if (viewWordLine == null) {
        break missingId;
      }

      // The root cast is the last check. A layout whose outer element is not a LinearLayout fails
      // here even though all eight children were found.
      return new FragmentMainStudyBinding((LinearLayout) rootView, btnBushou, btnChangeWord,
          btnSearch, detailSwjzId, textBigWord, textFail, textLoading, viewWordLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
