/*
 * Wraps a title-less platform Dialog built from the loading_dialog layout, which shows a message
 * and a loading label. Callers set the text and whether it can be cancelled, then call show, which
 * copies the stored values into the views. dismiss and isShowing act on that same dialog.
 */
package com.ixlavan.shuowen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixlavan.shuowen.R;

public class LoadingDialog {

	private Dialog dialog;
	private TextView contentView;
	private TextView loadingView;
	private String message;
	private String loadingText;
	private boolean cancelable;
	private Context context;

	public LoadingDialog(Context context) {
		this.context = context;
		this.dialog = new Dialog(context);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.loading_dialog);
	}

	public void setMessage(int resourceId) {
		this.message = this.context.getResources().getString(resourceId);
	}
	
	public void setLoadingText(int resourceId) {
		this.loadingText = this.context.getResources().getString(resourceId);
	}

	/**
	 * Views are looked up and filled on every call, so text set after show appears only on the
	 * next show. cancelable stays false until setCancelable is called.
	 */
	public void show() {
		this.contentView = (TextView) this.dialog.findViewById(R.id.text_content);
		this.loadingView = (TextView) this.dialog.findViewById(R.id.text_loading);
		contentView.setText(this.message);
		loadingView.setText(this.loadingText);
		this.dialog.setCancelable(this.cancelable);
		this.dialog.show();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public boolean isShowing() {
		return this.dialog != null ? this.dialog.isShowing() : false;
	}

	public void dismiss() {
		this.dialog.dismiss();
	}
}
