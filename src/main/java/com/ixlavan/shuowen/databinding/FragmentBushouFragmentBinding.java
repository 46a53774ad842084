/*
 * Wraps the fragment_bushou_fragment layout with typed references to a download-typeface text
 * view, a text view named bushouName and a RecyclerView. Callers obtain an instance from inflate,
 * which inflates and then calls bind, or from bind on a view they already hold. bind guarantees
 * that each field is non-null by throwing when any ID cannot be found beneath the root.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class FragmentBushouFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDownloadTypeface;

  @NonNull
  public final TextView bushouName;

  @NonNull
  public final RecyclerView bushouRecyclerview;

  private FragmentBushouFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDownloadTypeface, @NonNull TextView bushouName,
      @NonNull RecyclerView bushouRecyclerview) {
    this.rootView = rootView;
    this.btnDownloadTypeface = btnDownloadTypeface;
    this.bushouName = bushouName;
    this.bushouRecyclerview = bushouRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBushouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For fragment use, a caller typically passes its container with attachToParent false. Passing
   * true adds the view to parent here, which then must not be null.
   */
  @NonNull
  public static FragmentBushouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bushou_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBushouFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled-block pattern: missingId always names the most recent lookup, so the exception
    // reports the first absent view by its field name. For example, a missing bushou_recyclerview
    // gives bushouRecyclerview.
    missingId: {
      missingId = "btnDownloadTypeface";
      TextView btnDownloadTypeface = rootView.findViewById(R.id.btn_download_typeface);
      if (btnDownloadTypeface == null) {
        break missingId;
      }

      missingId = "bushouName";
      TextView bushouName = rootView.findViewById(R.id.bushou_name);
      if (bushouName == null) {
        break missingId;
      }

      missingId = "bushouRecyclerview";
      RecyclerView bushouRecyclerview = rootView.findViewById(R.id.bushou_recyclerview);
      if (bushouRecyclerview == null) {
        break missingId;
      }

      // Construction happens only after all three lookups pass. A non-LinearLayout root still
      // fails with a ClassCastException at this cast.
      return new FragmentBushouFragmentBinding((LinearLayout) rootView, btnDownloadTypeface,
          bushouName, bushouRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
