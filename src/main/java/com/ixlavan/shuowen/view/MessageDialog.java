/*
 * Builds a title-less confirmation dialog from the alert_dialog layout, with content text, an
 * optional description and up to two buttons. Callers store texts, visibility flags and listeners
 * through the setters, then call show. show binds everything to the views and registers this
 * object as the click and cancel handler. Button clicks and cancel events are passed on to the
 * caller's listeners. The handlers here do not dismiss the dialog, so a listener must call dismiss
 * itself.
 */
package com.ixlavan.shuowen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavan.shuowen.R;

public class MessageDialog implements OnClickListener, OnCancelListener {

	private Context context;
	private Dialog dialog;
	
	private TextView contentView;
	private TextView descView;
	private ImageView splitLine;
	private Button cancelButton;
	private Button okButton;
	private String cancelText;
	private String okText;
	private String description;
	private String content;
	/**
	 * Both buttons are shown by default. Turning either one off also hides the split line.
	 */
	private boolean showCancel = true;
	private boolean showOk = true;
	
	private OnClickListener cancelClickListener;
	private OnClickListener okClickListener;
	private OnCancelListener cancelListener;
	
	public MessageDialog(Context context) {
		this.dialog = new Dialog(context);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.alert_dialog);
		this.context = context;
	}

	public void setCancelText(int resourceId) {
		this.cancelText = context.getResources().getString(resourceId);
	}
	
	public void setContent(int resourceId) {
		this.content = context.getResources().getString(resourceId);
	}
	
	public void setDescription(int resourceId) {
		this.description = this.context.getResources().getString(resourceId);
	}
	
	public void setOkText(int resourceId) {
		this.okText = context.getResources().getString(resourceId);
	}

	/**
	 * Registered on the dialog in show. It passes the cancel event on only when a listener has
	 * been set.
	 */
	@Override
	public void onCancel(DialogInterface dlgInterface) {
		if(this.cancelListener != null) {
			this.cancelListener.onCancel(dlgInterface);
		}
	}

	/**
	 * Tells the two buttons apart by identity, against the fields filled in show. Clicks on any
	 * other view are ignored.
	 */
	@Override
	public void onClick(View view) {
		if (view.equals(cancelButton)) {
			if(cancelClickListener != null) {
				cancelClickListener.onClick(view);
			}
		} else if(view.equals(okButton)) {
			if(okClickListener != null) {
				okClickListener.onClick(view);
			}
		}
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void setOkText(String okText) {
		this.okText = okText;
	}
	
	/**
	 * Unlike the other setters, this acts on the dialog at once rather than waiting for show.
	 */
	public void setCancelable(boolean cancelable) {
		this.dialog.setCancelable(cancelable);
	}

	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}
	
	public void setShowOk(boolean showOk) {
		this.showOk = showOk;
	}

	public void setOnCancelClickListener(OnClickListener cancelClickListener) {
		this.cancelClickListener = cancelClickListener;
	}
	
	public void setOnOkClickListener(OnClickListener okClickListener) {
		this.okClickListener = okClickListener;
	}
	
	public void setOnCancelListener(OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	/**
	 * Views are looked up again on each call, so show can be repeated after fields change. The
	 * split line is first made visible and then hidden if either button is off, so it appears only
	 * when both buttons do.
	 */
	public void show() {
		this.contentView = (TextView) dialog.findViewById(R.id.text_content);
		this.descView = (TextView) dialog.findViewById(R.id.text_desc);
		this.splitLine = (ImageView) dialog.findViewById(R.id.image_split_line);
		this.cancelButton = (Button) dialog.findViewById(R.id.button_cancel);
		this.okButton = (Button) dialog.findViewById(R.id.button_ok);
		
		this.contentView.setText(this.content);
		this.splitLine.setVisibility(View.VISIBLE);
		
		// A null or empty description leaves the description view's visibility as the layout, or
		// an earlier show, left it.
		if(!TextUtils.isEmpty(this.description)) {
			this.descView.setText(this.description);
			this.descView.setVisibility(View.VISIBLE);
		}
		
		if (this.showCancel) {
			this.cancelButton.setText(cancelText);
			this.cancelButton.setVisibility(View.VISIBLE);
		} else {
			this.splitLine.setVisibility(View.GONE);
			this.cancelButton.setVisibility(View.GONE);
		}

		if(this.showOk) {
			this.okButton.setText(okText);
			this.okButton.setVisibility(View.VISIBLE);
		} else {
			this.splitLine.setVisibility(View.GONE);
			this.okButton.setVisibility(View.GONE);
		}

		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	public void dismiss() {
		this.dialog.dismiss();
	}
}
