/*
 * Dialog with a title, a phone number input, a content view, a random code tip, and skip and
 * confirm buttons. The setters store the texts and both click listeners, and onCreate applies
 * them, so they must be set before the first show. The getters give callers the input and text
 * views so they can read the typed number and change messages while the dialog is shown; before
 * onCreate they return null.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Logger;

public class RecommendDialog extends Dialog {
	private Context context;
	private View.OnClickListener skipListener;
	private View.OnClickListener confirmListener;
	private String title;
	private String contentText;
	private String confirmText;

	private TextView titleView;
	private TextView contentView;
	private TextView randomCodeTipView;
	private EditText phoneInput;
	private Button confirmButton;
	private Button skipButton;

	public RecommendDialog(Context context) {
		super(context, R.style.mydialog_style);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.error("MyRecommendDialog", "onCreate");
		setContentView(R.layout.my_recommend_dialog);
		titleView = (TextView) findViewById(R.id.tv_title);
		phoneInput = (EditText) findViewById(R.id.et_phonenum);
		contentView = (TextView) findViewById(R.id.tv_content);
		randomCodeTipView = (TextView) findViewById(R.id.tvRandcodeTip);
		skipButton = (Button) findViewById(R.id.bt_skip);
		confirmButton = (Button) findViewById(R.id.bt_yes);
		if (title != null)
			titleView.setText(title);
		if (contentText != null)
			skipButton.setText(contentText);
		if (confirmText != null)
			confirmButton.setText(confirmText);
		// Both listeners are set even when null, which leaves that button without a click
		// listener. The dialog never dismisses itself, so the listeners have to do it.
		skipButton.setOnClickListener(skipListener);
		confirmButton.setOnClickListener(confirmListener);
	}

	public void setTitleText(String text) {
		Logger.error("MyRecommendDialog", "setTitle");
		title = text;
	}

	public void setContentText(String text) {
		contentText = text;
	}

	public void setConfirmText(String text) {
		confirmText = text;
	}

	public void setSkipListener(View.OnClickListener listener) {
		skipListener = listener;
	}

	public void setConfirmListener(View.OnClickListener listener) {
		confirmListener = listener;
	}

	/**
	 * Only valid after onCreate, which runs on the first show.
	 */
	public EditText getPhoneInput() {
		return phoneInput;
	}
	
	public TextView getContentView() {
		return contentView;
	}
	
	public TextView getRandomCodeTipView() {
		return randomCodeTipView;
	}
}
