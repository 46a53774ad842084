/*
 * Binds the fragment_main_explore layout, exposing a content RecyclerView alongside a loading
 * view, a fail view and a button inside it. A caller is expected to switch between these states
 * through the fields. Creation goes through inflate, which inflates unattached and delegates to
 * bind, or straight through bind. bind refuses to build the object unless every one of the four
 * child IDs resolves.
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

public final class FragmentMainExploreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFailView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final FrameLayout failView;

  @NonNull
  public final LinearLayout loadingView;

  private FragmentMainExploreBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFailView,
      @NonNull RecyclerView contentRecyclerView, @NonNull FrameLayout failView,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.btnFailView = btnFailView;
    this.contentRecyclerView = contentRecyclerView;
    this.failView = failView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. Otherwise the manual addView call
   * dereferences it.
   */
  @NonNull
  public static FragmentMainExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainExploreBinding bind(@NonNull View rootView) {
    String missingId;
    // The name in missingId is the field name, not the XML ID. A missing fail_view is reported as
    // failView, while contentRecyclerView uses the same spelling in both.
    missingId: {
      missingId = "btnFailView";
      TextView btnFailView = rootView.findViewById(R.id.btn_fail_view);
      if (btnFailView == null) {
        break missingId;
      }

      missingId = "contentRecyclerView";
      RecyclerView contentRecyclerView = rootView.findViewById(R.id.contentRecyclerView);
      if (contentRecyclerView == null) {
        break missingId;
      }

      missingId = "failView";
      FrameLayout failView = rootView.findViewById(R.id.fail_view);
      if (failView == null) {
        break missingId;
      }

      missingId = "loadingView";
      // loadingView is looked up as a LinearLayout, so an element of another type at loading_view
      // throws a ClassCastException on assignment rather than reaching the null check.
      LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentMainExploreBinding((LinearLayout) rootView, btnFailView,
          contentRecyclerView, failView, loadingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
