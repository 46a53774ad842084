package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class WxentryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private WxentryBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxentryBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case reported. It surfaces as a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WxentryBinding((RelativeLayout) rootView);
  }
}
