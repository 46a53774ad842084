/*
 * Wraps the header_popup layout, whose root is a LinearLayout, and holds three TextViews from it,
 * each reached by ID. The inflate overloads build the tree and pass it to bind, which looks up the
 * three IDs in order and either builds the instance or throws naming the first one absent.
 */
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

public final class HeaderPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerFontExtendButton;

  @NonNull
  public final TextView headerFontsizeButton;

  @NonNull
  public final TextView headerSearchButton;

  private HeaderPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerFontExtendButton, @NonNull TextView headerFontsizeButton,
      @NonNull TextView headerSearchButton) {
    this.rootView = rootView;
    this.headerFontExtendButton = headerFontExtendButton;
    this.headerFontsizeButton = headerFontsizeButton;
    this.headerSearchButton = headerSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's root rather than
    // parent; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPopupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the name of the first missing view.
    String missingId;
    // Each name is assigned before its lookup; with only the search button absent, the message
    // ends in headerSearchButtonId.
    missingId: {
      missingId = "headerFontExtendButtonId";
      TextView headerFontExtendButton = rootView.findViewById(R.id.header_font_extend_button_id);
      if (headerFontExtendButton == null) {
        break missingId;
      }

      missingId = "headerFontsizeButtonId";
      TextView headerFontsizeButton = rootView.findViewById(R.id.header_fontsize_button_id);
      if (headerFontsizeButton == null) {
        break missingId;
      }

      missingId = "headerSearchButtonId";
      TextView headerSearchButton = rootView.findViewById(R.id.header_search_button_id);
      if (headerSearchButton == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException after the three lookups succeed.
      return new HeaderPopupBinding((LinearLayout) rootView, headerFontExtendButton,
          headerFontsizeButton, headerSearchButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
