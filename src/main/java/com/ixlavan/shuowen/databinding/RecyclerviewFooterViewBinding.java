/*
 * Wraps the recyclerview_footer_view layout, a LinearLayout root holding a ProgressBar and a text
 * view exposed as footerProgress and footerTip. The inflate overloads produce the root, and bind
 * checks both children by id before building the binding, so neither field is null on a returned
 * instance.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class RecyclerviewFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final TextView footerTip;

  private RecyclerviewFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar footerProgress, @NonNull TextView footerTip) {
    this.rootView = rootView;
    this.footerProgress = footerProgress;
    this.footerTip = footerTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view the footer root rather than parent; attaching is done
    // below only on request, with a non-null parent then required.
    View root = inflater.inflate(R.layout.recyclerview_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFooterViewBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Each failed lookup jumps past the return to the throw; for example, an absent footer_tip
    // gives "Missing required view with ID: footerTip".
    missingId: {
      missingId = "footerProgress";
      ProgressBar footerProgress = rootView.findViewById(R.id.footer_progress);
      if (footerProgress == null) {
        break missingId;
      }

      missingId = "footerTip";
      TextView footerTip = rootView.findViewById(R.id.footer_tip);
      if (footerTip == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to that root type.
      return new RecyclerviewFooterViewBinding((LinearLayout) rootView, footerProgress, footerTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
