/*
 * Shows a privacy consent dialog fragment that cannot be cancelled, built from the
 * dialog_user_privacy_guide layout. The two protocol links open UserProtocolActivity on different
 * pages and leave the dialog open. The refuse and agree buttons call the caller's listener, if one
 * is set, and then dismiss. Cancelling is turned off both on the Dialog made in onCreateDialog and
 * on the fragment, so neither back presses nor outside touches close it.
 */
package com.ixlavan.shuowen.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.UserProtocolActivity;

public class UserPrivacyGuideDialog extends DialogFragment implements View.OnClickListener {

    private TextView protocolText;
    private TextView privacyProtocolText;
    private TextView refuseButton;
    private TextView agreeButton;

    private View.OnClickListener agreeListener;
    private View.OnClickListener refuseListener;

    public void setOnRefuseListener(View.OnClickListener listener) {
        refuseListener = listener;
    }

    public void setOnAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Both protocol links open the same activity, told which page to show by the type extra.
        if (view.equals(protocolText)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PROTOCOL);
            startActivity(intent);
        } else if (view.equals(privacyProtocolText)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PRIVACY);
            startActivity(intent);
        } else if (view.equals(refuseButton)) {
            if (refuseListener != null) {
                refuseListener.onClick(view);
            }
            // The listener runs first, then the dialog is dismissed regardless of what the
            // listener did.
            dismiss();
        } else if (view.equals(agreeButton)) {
            if (agreeListener != null) {
                agreeListener.onClick(view);
            }
            dismiss();
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both flags are off, so back presses and touches outside the window leave the dialog up.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching to it. DialogFragment attaches the returned
        // view to the dialog.
        View view = inflater.inflate(R.layout.dialog_user_privacy_guide, container, false);

        protocolText = (TextView)view.findViewById(R.id.text_user_protocol);
        privacyProtocolText = (TextView)view.findViewById(R.id.text_user_privacy_protocol);
        refuseButton = (TextView)view.findViewById(R.id.btn_refuse);
        agreeButton = (TextView)view.findViewById(R.id.btn_agree);

        // All four views share this fragment as their listener, and onClick tells them apart by
        // identity.
        protocolText.setOnClickListener(this);
        privacyProtocolText.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // DialogFragment applies its own cancelable flag to its dialog. Setting it false here
        // keeps that flag in line with onCreateDialog.
        setCancelable(false);
    }
}
