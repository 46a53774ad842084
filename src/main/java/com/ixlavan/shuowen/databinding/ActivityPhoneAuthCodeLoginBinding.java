/*
 * Binds the activity_phone_auth_code_login layout to typed final fields. Callers get its
 * LinearLayout root and fourteen child views, among them two EditTexts, a CheckBox and a Button,
 * without doing their own lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds the children by resource id and throws on the first absent one before the private
 * constructor runs. bind also accepts a tree inflated elsewhere.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ActivityPhoneAuthCodeLoginBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout. getRoot returns it, and every public field
   * below holds a view found by id inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public fields, this is assigned only through the private constructor. bind
   * calls that constructor only after all lookups return non-null, so no field of a built binding
   * is null.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnPhoneCancel;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final View etCodeLine;

  @NonNull
  public final View etPhoneLine;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout loginCodeLayout;

  @NonNull
  public final CheckBox privacyCheckboxId;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView textUserProtocol;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Stores the references without checks; the non-null guarantee comes from bind, its only caller.
   */
  private ActivityPhoneAuthCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnPhoneCancel, @NonNull TextView btnResend,
      @NonNull TextView btnSend, @NonNull Button btnStart, @NonNull EditText etCode,
      @NonNull View etCodeLine, @NonNull View etPhoneLine, @NonNull EditText etPhoneNumber,
      @NonNull RelativeLayout loginCodeLayout, @NonNull CheckBox privacyCheckboxId,
      @NonNull TextView textUserPrivacyProtocol, @NonNull TextView textUserProtocol,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPhoneCancel = btnPhoneCancel;
    this.btnResend = btnResend;
    this.btnSend = btnSend;
    this.btnStart = btnStart;
    this.etCode = etCode;
    this.etCodeLine = etCodeLine;
    this.etPhoneLine = etPhoneLine;
    this.etPhoneNumber = etPhoneNumber;
    this.loginCodeLayout = loginCodeLayout;
    this.privacyCheckboxId = privacyCheckboxId;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.textUserProtocol = textUserProtocol;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater returns the layout root,
   * which bind must receive, rather than parent. parent is still passed so the root gets layout
   * params suited to it. With attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static ActivityPhoneAuthCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_auth_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the local's declared type. An id that exists on a view of
   * another class therefore throws ClassCastException rather than the message below.
   */
  @NonNull
  public static ActivityPhoneAuthCodeLoginBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view, so a missing one can be reported.
    int id;
    String missingId;
    // Any failed check breaks out of the block past the return, leaving missingId set to that
    // view. For example, with btn_back found but btn_phone_cancel absent, the second check breaks
    // with missingId btnPhoneCancel, and the later twelve ids are not searched.
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_phone_cancel;
      missingId = "btnPhoneCancel";
      TextView btnPhoneCancel = rootView.findViewById(id);
      if (btnPhoneCancel == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      missingId = "btnResend";
      TextView btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_send;
      missingId = "btnSend";
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_start;
      missingId = "btnStart";
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_code;
      missingId = "etCode";
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_code_line;
      missingId = "etCodeLine";
      View etCodeLine = rootView.findViewById(id);
      if (etCodeLine == null) {
        break missingId;
      }

      id = R.id.et_phone_line;
      missingId = "etPhoneLine";
      View etPhoneLine = rootView.findViewById(id);
      if (etPhoneLine == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      missingId = "etPhoneNumber";
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_code_layout;
      missingId = "loginCodeLayout";
      RelativeLayout loginCodeLayout = rootView.findViewById(id);
      if (loginCodeLayout == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox_id;
      missingId = "privacyCheckboxId";
      CheckBox privacyCheckboxId = rootView.findViewById(id);
      if (privacyCheckboxId == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      missingId = "textUserPrivacyProtocol";
      TextView textUserPrivacyProtocol = rootView.findViewById(id);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.text_user_protocol;
      missingId = "textUserProtocol";
      TextView textUserProtocol = rootView.findViewById(id);
      if (textUserProtocol == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      missingId = "tvCountDown";
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityPhoneAuthCodeLoginBinding((LinearLayout) rootView, btnBack,
          btnPhoneCancel, btnResend, btnSend, btnStart, etCode, etCodeLine, etPhoneLine,
          etPhoneNumber, loginCodeLayout, privacyCheckboxId, textUserPrivacyProtocol,
          textUserProtocol, tvCountDown);
    }
    // Names the view by its binding name, not its numeric id. When several views are absent, only
    // the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
