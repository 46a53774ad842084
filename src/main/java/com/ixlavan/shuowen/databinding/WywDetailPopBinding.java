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

public final class WywDetailPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView catalogText;

  @NonNull
  public final TextView fontSettingText;

  @NonNull
  public final TextView yuanwenText;

  @NonNull
  public final TextView zhushiText;

  private WywDetailPopBinding(@NonNull LinearLayout rootLayout, @NonNull TextView catalogText,
      @NonNull TextView fontSettingText, @NonNull TextView yuanwenText,
      @NonNull TextView zhushiText) {
    this.rootLayout = rootLayout;
    this.catalogText = catalogText;
    this.fontSettingText = fontSettingText;
    this.yuanwenText = yuanwenText;
    this.zhushiText = zhushiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WywDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WywDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the parent only supplies layout params. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.wyw_detail_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WywDetailPopBinding bind(@NonNull View rootView) {
    // The first missing view's name is recorded and reported after the block.
    String missingId;
    missingId: {
      // The order of these lookups decides which name is reported. For example, if catalog_text
      // exists but font_setting_text and zhushi_text do not, the message names fontSettingText.
      TextView catalogText = rootView.findViewById(R.id.catalog_text);
      if (catalogText == null) {
        missingId = "catalogText";
        break missingId;
      }
      TextView fontSettingText = rootView.findViewById(R.id.font_setting_text);
      if (fontSettingText == null) {
        missingId = "fontSettingText";
        break missingId;
      }
      TextView yuanwenText = rootView.findViewById(R.id.yuanwen_text);
      if (yuanwenText == null) {
        missingId = "yuanwenText";
        break missingId;
      }
      TextView zhushiText = rootView.findViewById(R.id.zhushi_text);
      if (zhushiText == null) {
        missingId = "zhushiText";
        break missingId;
      }
      // The root is cast to LinearLayout only after all four lookups succeed. A wrong root type
      // therefore shows as ClassCastException, not as a missing id.
      return new WywDetailPopBinding((LinearLayout) rootView, catalogText, fontSettingText,
          yuanwenText, zhushiText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
