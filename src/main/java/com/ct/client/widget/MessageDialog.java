/*
 * Message dialog built in code with a title, a message, a hidden checkbox, and confirm and cancel
 * buttons; an optional third button can be appended to the same row. When autoDismiss is on,
 * clicks are handed to DialogConfirmClickListener or DialogCancelClickListener. When it is off,
 * clicks call confirmCallback or cancelCallback directly and leave the dialog open. A dismiss
 * listener set in the constructor runs dismissCallback on each close.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容、可选的勾选框、确认和取消两个按钮。
 * 按钮关闭对话框并执行各自的回调（setAutoDismiss(false) 时只执行回调）；关闭时执行 dismissCallback。
 */
public class MessageDialog extends Dialog {

	DismissCallback confirmCallback;
	DismissCallback cancelCallback;
	private DismissCallback dismissCallback;
	CheckBox checkBox;
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private boolean autoDismiss = true;

	public MessageDialog(Context context) {
		super(context);
		// The window feature has to be requested before the setContentView call at the end of this
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		root.addView(titleView);
		messageView = new TextView(context);
		messageView.setPadding(0, pad, 0, pad);
		root.addView(messageView);
		checkBox = new CheckBox(context);
		checkBox.setText("不再提示");
		checkBox.setVisibility(View.GONE);
		root.addView(checkBox);
		LinearLayout buttons = new LinearLayout(context);
		confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new ConfirmClick());
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new CancelClick());
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
		// A Dialog holds one dismiss listener, so calling setOnDismissListener elsewhere would
		// replace this one and stop dismissCallback from running.
		setOnDismissListener(new DismissListener());
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setMessageText(String message) {
		messageView.setText(message);
	}

	public void setMessageScrollable(boolean scrollable) {
		// Passing null removes scrolling, and text longer than the view is then cut off.
		messageView.setMovementMethod(scrollable ? new ScrollingMovementMethod() : null);
	}

	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setCancelVisible(boolean visible) {
		cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setConfirmCallback(DismissCallback callback) {
		confirmCallback = callback;
	}

	public void setCancelCallback(DismissCallback callback) {
		cancelCallback = callback;
	}

	/** 对话框关闭时的回调 */
	public void setDismissCallback(DismissCallback callback) {
		dismissCallback = callback;
	}

	/** 按钮点击后是否自动关闭 */
	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public void setOutsideCancelable(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
	}

	/** 模态：返回键和点击外部都不能关闭 */
	public void setModal(boolean modal) {
		// Both flags change together: true blocks both the back key and outside touches, and false
		// allows both.
		setCancelable(!modal);
		setCanceledOnTouchOutside(!modal);
	}

	/** 第三个按钮：设置后显示“关闭”按钮，点击时执行该回调 */
	public void setExtraListener(DismissCallback callback) {
		// Each call appends another 关闭 button to the confirm button's row, so two calls give two
		// buttons. ExtraClick only runs the callback and does not dismiss.
		Button extraButton = new Button(getContext());
		extraButton.setText("关闭");
		extraButton.setOnClickListener(new ExtraClick(callback));
		((LinearLayout) confirmButton.getParent()).addView(extraButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public void setCheckBoxVisible(boolean visible) {
		checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean isCheckBoxChecked() {
		// The state is returned even when the checkbox is hidden; it starts unchecked.
		return checkBox.isChecked();
	}

	private class ConfirmClick implements View.OnClickListener {
		private final DialogConfirmClickListener listener = new DialogConfirmClickListener(MessageDialog.this);

		@Override
		public void onClick(View v) {
			// autoDismiss is read at click time, so setAutoDismiss takes effect even after show().
			if (autoDismiss) {
				listener.onClick(v);
			} else if (confirmCallback != null) {
				confirmCallback.onClose();
			}
		}
	}

	private class CancelClick implements View.OnClickListener {
		private final DialogCancelClickListener listener = new DialogCancelClickListener(MessageDialog.this);

		@Override
		public void onClick(View v) {
			if (autoDismiss) {
				listener.onClick(v);
			} else if (cancelCallback != null) {
				cancelCallback.onClose();
			}
		}
	}

	private static class ExtraClick implements View.OnClickListener {
		private final DismissCallback callback;

		ExtraClick(DismissCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			// There is no null check here, so setExtraListener needs a non-null callback.
			callback.onClose();
		}
	}

	private class DismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// This runs on every close, whether by the back key, an outside touch or a button's
			// dismiss.
			if (dismissCallback != null) {
				dismissCallback.onClose();
			}
		}
	}
}
