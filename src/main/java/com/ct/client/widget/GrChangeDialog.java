/*
 * Dialog with a title, body text, detail text and confirm and cancel buttons. The setters store
 * the texts and click listeners, and onCreate copies them into the views once, when the dialog is
 * first shown; setter calls made after that do not reach the views. The buttons do not close the
 * dialog by themselves, so any listener that should close it has to call dismiss.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.R;

/**
 * 带标题、正文、详情和两个按钮的对话框
 */
public class GrChangeDialog extends Dialog {
	private String title;
	private String contentText;
	private String detailText;
	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;
	private String confirmText;
	private String cancelText;

	private TextView titleView;
	private TextView contentView;
	private TextView detailView;
	private Button confirmButton;
	private Button cancelButton;
	private boolean keepOpen = false;
	private boolean autoDismiss = true;
	private Context context;

	public GrChangeDialog(Context context) {
		super(context, R.style.mydialog_style);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_grchange_dialog);
		// The window fills the screen in both directions.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		detailView = (TextView) findViewById(R.id.tv_detail);
		confirmButton = (Button) findViewById(R.id.bt_yes);
		// This runs even when the label is null, and a TextView shows null as empty text. The null
		// check further down only sets the label again when it is non-null.
		confirmButton.setText(confirmText);
		cancelButton = (Button) findViewById(R.id.bt_no);
		cancelButton.setText(cancelText);

		// A null field leaves the text that the layout provides.
		if (title != null)
			titleView.setText(title);
		if (contentText != null)
			contentView.setText(contentText);
		if (detailText != null)
			detailView.setText(detailText);
		if (confirmText != null)
			confirmButton.setText(confirmText);
		if (cancelText != null)
			cancelButton.setText(cancelText);
		if (confirmListener != null)
			confirmButton.setOnClickListener(confirmListener);
		if (cancelListener != null)
			cancelButton.setOnClickListener(cancelListener);
	}

	/**
	 * Like the other setters, this only stores the value, which takes effect in onCreate on the
	 * first show.
	 */
	public void setTitleText(String text) {
		title = text;
	}

	public void setContentText(String text) {
		contentText = text;
	}

	public void setDetailText(String text) {
		detailText = text;
	}

	public void setConfirmListener(
			android.view.View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void setCancelListener(
			android.view.View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}
}
