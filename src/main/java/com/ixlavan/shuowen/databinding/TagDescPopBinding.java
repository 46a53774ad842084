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

public final class TagDescPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView detailText;

  private TagDescPopBinding(@NonNull LinearLayout rootLayout, @NonNull TextView detailText) {
    this.rootLayout = rootLayout;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TagDescPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDescPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params here. Attaching is done by hand, and a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tag_desc_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDescPopBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      TextView detailText = rootView.findViewById(R.id.detail_text);
      if (detailText == null) {
        missingId = "detailText";
        break missingId;
      }
      // The root is cast to LinearLayout. A layout with another root type fails here even though
      // detail_text was found.
      return new TagDescPopBinding((LinearLayout) rootView, detailText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
