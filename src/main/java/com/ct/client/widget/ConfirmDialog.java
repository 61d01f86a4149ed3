/*
 * Confirmation dialog whose whole layout is built in code in the constructor: a title, a message,
 * two hidden input fields and two buttons of equal width. The setters change texts and visibility,
 * and getName and getIdNumber read the inputs trimmed. Each button runs its stored listener, if
 * one is set, and then dismisses, so a listener can still read the inputs before the dialog
 * closes.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题、内容、可选的输入框，左（确认）右（取消）两个按钮。
 * 按钮先执行监听器，再关闭对话框。
 */
public class ConfirmDialog extends Dialog {

	/** 按钮监听器 */
	public interface StateQueryDialogListener extends View.OnClickListener {
	}

	private final TextView titleView;
	private final TextView messageView;
	private final EditText inputView;
	private final EditText idNumberView;
	private final Button leftButton;
	private final Button rightButton;
	private View.OnClickListener leftListener;
	private View.OnClickListener rightListener;

	public ConfirmDialog(Context context) {
		super(context);
		// The window feature has to be requested before setContentView, which is the last step of
		// this constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This converts 16 dp to pixels; on a screen with density 2.0 the padding is 32 px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		root.addView(titleView);
		messageView = new TextView(context);
		messageView.setPadding(0, pad, 0, pad);
		root.addView(messageView);
		inputView = new EditText(context);
		inputView.setVisibility(View.GONE);
		root.addView(inputView);
		idNumberView = new EditText(context);
		idNumberView.setVisibility(View.GONE);
		root.addView(idNumberView);
		LinearLayout buttons = new LinearLayout(context);
		leftButton = new Button(context);
		leftButton.setText("确定");
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftListener != null) {
					leftListener.onClick(v);
				}
				dismiss();
			}
		});
		// Zero width with weight 1 on both buttons makes them split the row equally; hiding one
		// lets the other take the full row.
		buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		rightButton = new Button(context);
		rightButton.setText("取消");
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onClick(v);
				}
				dismiss();
			}
		});
		buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	/**
	 * Writes into the custom title view, because the window title bar was turned off above.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setTitleVisible(boolean visible) {
		titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setInputVisible(boolean visible) {
		inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Both input fields are shown or hidden together; neither can be shown alone.
		idNumberView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 输入框中的用户名 */
	public String getName() {
		// Leading and trailing whitespace is trimmed; an empty field gives an empty string.
		return inputView.getText().toString().trim();
	}

	/** 输入框中的证件号码 */
	public String getIdNumber() {
		return idNumberView.getText().toString().trim();
	}

	public void setConfirmText(String text) {
		leftButton.setText(text);
	}

	public void setCancelText(String text) {
		rightButton.setText(text);
	}

	public void setConfirmVisible(boolean visible) {
		leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setCancelVisible(boolean visible) {
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnConfirmListener(View.OnClickListener listener) {
		leftListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		rightListener = listener;
	}
}
