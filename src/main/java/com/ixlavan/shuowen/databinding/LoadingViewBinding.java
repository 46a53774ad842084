/*
 * Wraps the loading_view layout: a RelativeLayout root holding a ProgressBar, two RelativeLayouts
 * and a text view, exposed as image, loadingView, requestingLine and requestingText. The inflate
 * overloads create the root and pass it to bind, which resolves those four views by id in field
 * order and stops at the first absent one, so no binding is built with a null field.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar image;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final RelativeLayout requestingLine;

  @NonNull
  public final TextView requestingText;

  private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar image,
      @NonNull RelativeLayout loadingView, @NonNull RelativeLayout requestingLine,
      @NonNull TextView requestingText) {
    this.rootView = rootView;
    this.image = image;
    this.loadingView = loadingView;
    this.requestingLine = requestingLine;
    this.requestingText = requestingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call yields this layout's root; attaching happens through addView
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // If requesting_line is missing, image and loadingView have already been found but are
    // dropped, and the exception names requestingLine.
    missingId: {
      missingId = "image";
      ProgressBar image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "loadingView";
      RelativeLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "requestingLine";
      RelativeLayout requestingLine = rootView.findViewById(R.id.requesting_line);
      if (requestingLine == null) {
        break missingId;
      }

      missingId = "requestingText";
      TextView requestingText = rootView.findViewById(R.id.requesting_text);
      if (requestingText == null) {
        break missingId;
      }

      // The passed view becomes the root after a cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new LoadingViewBinding((RelativeLayout) rootView, image, loadingView, requestingLine,
          requestingText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
