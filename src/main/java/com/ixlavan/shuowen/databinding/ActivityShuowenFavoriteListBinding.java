/*
 * Binds the activity_shuowen_favorite_list layout to its LinearLayout root and four typed child
 * views: btnBack as a TextView, emptyView as a FrameLayout, favoriteRecyclerView and loadingView.
 * Callers either inflate or bind an existing tree. bind finds each child by id and throws naming
 * the first missing one, so the private constructor only ever receives non-null views.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ActivityShuowenFavoriteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView here, while ActivityPhoneAuthCodeLoginBinding types the same btn_back id as
   * ImageView; the type follows each layout.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final LinearLayout loadingView;

  private ActivityShuowenFavoriteListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView favoriteRecyclerView, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShuowenFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the layout root, not parent, is returned for bind. If a parent is
   * given, it only supplies layout params unless attachToParent adds the root to it, which needs
   * parent to be non-null.
   */
  @NonNull
  public static ActivityShuowenFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shuowen_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShuowenFavoriteListBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view, so a missing one can be reported.
    int id;
    String missingId;
    // For example, if favorite_recyclerView is absent, the third check breaks with missingId
    // favoriteRecyclerView and loading_view is never searched.
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      missingId = "emptyView";
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorite_recyclerView;
      missingId = "favoriteRecyclerView";
      RecyclerView favoriteRecyclerView = rootView.findViewById(id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      missingId = "loadingView";
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityShuowenFavoriteListBinding((LinearLayout) rootView, btnBack, emptyView,
          favoriteRecyclerView, loadingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
