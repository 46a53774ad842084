/*
 * Binds the about screen layout to typed fields: inflate builds the view tree, and bind looks up
 * each required child by id. The lookups run in a fixed order and stop at the first view not
 * found, throwing NullPointerException with that view's field name. Every field is set once in the
 * constructor and never changes.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

/**
 * Root view is not merge
 */

public final class AcAboutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the public fields are views found by id under it.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final TextView aboutVersionText;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textCopyright;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView userProtocolText;

  @NonNull
  public final View viewChannel;

  private AcAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutVersionText,
      @NonNull ImageButton imageBack, @NonNull ImageView imageIcon,
      @NonNull TextView textCopyright, @NonNull TextView textRight,
      @NonNull TextView textUserPrivacyProtocol, @NonNull TextView userProtocolText,
      @NonNull View viewChannel) {
    this.rootView = rootView;
    this.aboutVersionText = aboutVersionText;
    this.imageBack = imageBack;
    this.imageIcon = imageIcon;
    this.textCopyright = textCopyright;
    this.textRight = textRight;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.userProtocolText = userProtocolText;
    this.viewChannel = viewChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to read the layout's root layout_
    // attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ac_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    // Each step records the id and field name before its lookup, so a break reaches the throw
    // naming the first view not found. For example, if image_icon is absent after
    // about_version_text and image_back were found, the message ends in imageIcon.
    missingId: {
      id = R.id.about_version_text;
      missingId = "aboutVersionText";
      TextView aboutVersionText = rootView.findViewById(id);
      if (aboutVersionText == null) {
        break missingId;
      }

      id = R.id.image_back;
      missingId = "imageBack";
      ImageButton imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_icon;
      missingId = "imageIcon";
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_copyright;
      missingId = "textCopyright";
      TextView textCopyright = rootView.findViewById(id);
      if (textCopyright == null) {
        break missingId;
      }

      id = R.id.text_right;
      missingId = "textRight";
      TextView textRight = rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      missingId = "textUserPrivacyProtocol";
      TextView textUserPrivacyProtocol = rootView.findViewById(id);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.user_protocol_text;
      missingId = "userProtocolText";
      TextView userProtocolText = rootView.findViewById(id);
      if (userProtocolText == null) {
        break missingId;
      }

      id = R.id.view_channel;
      missingId = "viewChannel";
      View viewChannel = rootView.findViewById(id);
      if (viewChannel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AcAboutBinding((LinearLayout) rootView, aboutVersionText, imageBack, imageIcon,
          textCopyright, textRight, textUserPrivacyProtocol, userProtocolText, viewChannel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
