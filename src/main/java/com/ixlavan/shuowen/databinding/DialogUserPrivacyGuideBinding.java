/*
 * Binds the dialog_user_privacy_guide layout, whose root is a CardView, to four typed text views:
 * agree, refuse and two protocol texts. The inflate overloads create the view tree and route it
 * through bind. bind checks each ID in turn and constructs the object only when all four views
 * exist. getRoot returns the card itself, so a caller sets that as the dialog content.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class DialogUserPrivacyGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView textUserProtocol;

  private DialogUserPrivacyGuideBinding(@NonNull CardView rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnRefuse, @NonNull TextView textUserPrivacyProtocol,
      @NonNull TextView textUserProtocol) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.textUserProtocol = textUserProtocol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The return type is narrowed to CardView, so callers get card-specific methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always done unattached. When attachToParent is true, the view is added to parent
   * afterwards, so parent must not be null in that case.
   */
  @NonNull
  public static DialogUserPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_privacy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyGuideBinding bind(@NonNull View rootView) {
    String missingId;
    // Stops at the first lookup that fails. If btn_refuse is missing, missingId is "btnRefuse" at
    // the break, and the later two IDs are never searched.
    missingId: {
      missingId = "btnAgree";
      TextView btnAgree = rootView.findViewById(R.id.btn_agree);
      if (btnAgree == null) {
        break missingId;
      }

      missingId = "btnRefuse";
      TextView btnRefuse = rootView.findViewById(R.id.btn_refuse);
      if (btnRefuse == null) {
        break missingId;
      }

      missingId = "textUserPrivacyProtocol";
      TextView textUserPrivacyProtocol = rootView.findViewById(R.id.text_user_privacy_protocol);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      missingId = "textUserProtocol";
      TextView textUserProtocol = rootView.findViewById(R.id.text_user_protocol);
      if (textUserProtocol == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException here, after all four children
      // have been found.
      return new DialogUserPrivacyGuideBinding((CardView) rootView, btnAgree, btnRefuse,
          textUserPrivacyProtocol, textUserProtocol);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
