/*
 * Progress dialog using a layout with one message and a close text that dismisses it. The message
 * is saved so onCreate can apply it, and it is also written straight to the view once the view
 * exists, so setMessage works both before and after the first show.
 */
package com.ct.client.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Logger;

/**
 * 对ProgressDialog的修改，一条消息、一个关闭按钮
 */
public class SimpleProgressDialog extends ProgressDialog {
	private String message;
	private Context context;
	private TextView messageView;
	private TextView closeView;

	public SimpleProgressDialog(Context context) {
		// Uses the mydialog_style theme.
		super(context, R.style.mydialog_style);
		setContext(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.error("MyProgressDialogC", "onCreate");
		setContentView(R.layout.my_progressdialog_c);
		
		messageView = (TextView) findViewById(R.id.tv_content);
		closeView = (TextView) findViewById(R.id.tv_close);

		if (message != null)
			messageView.setText(message);
		// Clicking the close view only dismisses the dialog; no callback runs.
		closeView.setOnClickListener(new ProgressCloseClickListener(this));
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
		// Kept for onCreate because the custom layout replaces the built-in message view. The
		// message is stored as plain text.
		this.message = message == null ? null : message.toString();
		if (messageView != null)
			messageView.setText(message);
	}
}
