package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class WbResLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView wxSendTxt;

  private WbResLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView wxSendTxt) {
    this.rootLayout = rootLayout;
    this.wxSendTxt = wxSendTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WbResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. Attaching is done by hand, and a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.wb_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbResLayoutBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      TextView wxSendTxt = rootView.findViewById(R.id.wx_send_txt);
      if (wxSendTxt == null) {
        missingId = "wxSendTxt";
        break missingId;
      }
      // Reached only once wx_send_txt exists. The root cast to RelativeLayout throws for any other
      // root type.
      return new WbResLayoutBinding((RelativeLayout) rootView, wxSendTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
