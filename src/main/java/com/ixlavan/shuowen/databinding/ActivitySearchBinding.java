/*
 * Gives typed access to the activity_search layout: its LinearLayout root and ten child views,
 * including an EditText, a RecyclerView and the loadingView, emptyView and failView containers.
 * The inflate overloads build the tree and pass it to bind. bind finds the children by id in field
 * order and throws, naming the first absent one, before the private constructor runs, so a built
 * binding holds no null field.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; the child fields are views found by id within
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFailView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonClearInput;

  @NonNull
  public final ImageView buttonDoSearch;

  @NonNull
  public final EditText editSearchInput;

  /**
   * Typed as TextView in this layout, whereas failView is a FrameLayout. If the layout gives
   * either id a view of another class, bind fails with ClassCastException.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout failView;

  @NonNull
  public final LinearLayout headerSearch;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView searchRecyclerview;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFailView, @NonNull ImageView buttonBack,
      @NonNull ImageView buttonClearInput, @NonNull ImageView buttonDoSearch,
      @NonNull EditText editSearchInput, @NonNull TextView emptyView,
      @NonNull FrameLayout failView, @NonNull LinearLayout headerSearch,
      @NonNull LinearLayout loadingView, @NonNull RecyclerView searchRecyclerview) {
    this.rootView = rootView;
    this.btnFailView = btnFailView;
    this.buttonBack = buttonBack;
    this.buttonClearInput = buttonClearInput;
    this.buttonDoSearch = buttonDoSearch;
    this.editSearchInput = editSearchInput;
    this.emptyView = emptyView;
    this.failView = failView;
    this.headerSearch = headerSearch;
    this.loadingView = loadingView;
    this.searchRecyclerview = searchRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so it returns the layout root, which bind
   * needs. Attaching is done afterwards by addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view, so a missing one can be reported.
    int id;
    String missingId;
    // A failed check breaks to the throw with missingId naming that view. For example, if
    // button_back is absent, missingId is buttonBack and the remaining eight ids are never looked
    // up.
    missingId: {
      id = R.id.btn_fail_view;
      missingId = "btnFailView";
      TextView btnFailView = rootView.findViewById(id);
      if (btnFailView == null) {
        break missingId;
      }

      id = R.id.button_back;
      missingId = "buttonBack";
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_clear_input;
      missingId = "buttonClearInput";
      ImageView buttonClearInput = rootView.findViewById(id);
      if (buttonClearInput == null) {
        break missingId;
      }

      id = R.id.button_do_search;
      missingId = "buttonDoSearch";
      ImageView buttonDoSearch = rootView.findViewById(id);
      if (buttonDoSearch == null) {
        break missingId;
      }

      id = R.id.edit_search_input;
      missingId = "editSearchInput";
      EditText editSearchInput = rootView.findViewById(id);
      if (editSearchInput == null) {
        break missingId;
      }

      id = R.id.empty_view;
      missingId = "emptyView";
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      missingId = "failView";
      FrameLayout failView = rootView.findViewById(id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.header_search;
      missingId = "headerSearch";
      LinearLayout headerSearch = rootView.findViewById(id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      missingId = "loadingView";
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      missingId = "searchRecyclerview";
      RecyclerView searchRecyclerview = rootView.findViewById(id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, btnFailView, buttonBack,
          buttonClearInput, buttonDoSearch, editSearchInput, emptyView, failView, headerSearch,
          loadingView, searchRecyclerview);
    }
    // Reports the binding name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
