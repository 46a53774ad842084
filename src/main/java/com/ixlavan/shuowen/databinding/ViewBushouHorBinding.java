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

public final class ViewBushouHorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Inner layout found by id under the root. It is a separate view from the root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout bushouLayout;

  @NonNull
  public final TextView bushouText;

  private ViewBushouHorBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout bushouLayout, @NonNull TextView bushouText) {
    this.rootLayout = rootLayout;
    this.bushouLayout = bushouLayout;
    this.bushouText = bushouText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewBushouHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBushouHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below when asked, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_bushou_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBushouHorBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      LinearLayout bushouLayout = rootView.findViewById(R.id.bushou_layout);
      if (bushouLayout == null) {
        missingId = "bushouLayout";
        break missingId;
      }
      // Searched only after bushou_layout was found, so when both ids are absent the error names
      // bushouLayout.
      TextView bushouText = rootView.findViewById(R.id.bushou_text);
      if (bushouText == null) {
        missingId = "bushouText";
        break missingId;
      }
      return new ViewBushouHorBinding((LinearLayout) rootView, bushouLayout, bushouText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
