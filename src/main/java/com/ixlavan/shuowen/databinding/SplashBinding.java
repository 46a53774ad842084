package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageUpdateBottomSpec;

  @NonNull
  public final LinearLayout linearUpdating;

  @NonNull
  public final TextView textUpdateFailedPrompt;

  @NonNull
  public final TextView textUpdateFailedReason;

  private SplashBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageUpdateBottomSpec,
      @NonNull LinearLayout linearUpdating, @NonNull TextView textUpdateFailedPrompt,
      @NonNull TextView textUpdateFailedReason) {
    this.rootLayout = rootLayout;
    this.imageUpdateBottomSpec = imageUpdateBottomSpec;
    this.linearUpdating = linearUpdating;
    this.textUpdateFailedPrompt = textUpdateFailedPrompt;
    this.textUpdateFailedReason = textUpdateFailedReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView rather than by the inflater, so the parent only
    // influences layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth of the layout.
      ImageView imageUpdateBottomSpec = rootView.findViewById(R.id.image_update_bottom_spec);
      if (imageUpdateBottomSpec == null) {
        missingId = "imageUpdateBottomSpec";
        break missingId;
      }
      LinearLayout linearUpdating = rootView.findViewById(R.id.linear_updating);
      if (linearUpdating == null) {
        missingId = "linearUpdating";
        break missingId;
      }
      TextView textUpdateFailedPrompt = rootView.findViewById(R.id.text_update_failed_prompt);
      if (textUpdateFailedPrompt == null) {
        missingId = "textUpdateFailedPrompt";
        break missingId;
      }
      TextView textUpdateFailedReason = rootView.findViewById(R.id.text_update_failed_reason);
      if (textUpdateFailedReason == null) {
        missingId = "textUpdateFailedReason";
        break missingId;
      }
      // Reached only when all four lookups succeeded. Each field is therefore non-null, which
      // matches the NonNull annotations.
      return new SplashBinding((FrameLayout) rootView, imageUpdateBottomSpec, linearUpdating,
          textUpdateFailedPrompt, textUpdateFailedReason);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
