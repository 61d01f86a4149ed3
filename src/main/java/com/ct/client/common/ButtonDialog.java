/*
 * Builds and shows a dialog in code, with no window title: an optional title text, a padded
 * message and a row of up to two buttons. show() assembles the layout, and addButton wires each
 * button so it first dismisses the dialog and then calls its listener.
 */
package com.ct.client.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一到两个按钮的提示框。按钮先关闭对话框，再执行各自的监听器；文字为 null 的按钮不显示。
 */
public class ButtonDialog extends Dialog {

	private ButtonDialog(Activity activity) {
		super(activity);
	}

	public static ButtonDialog show(Activity activity, String title, String message, String firstText,
			String secondText, View.OnClickListener firstListener, View.OnClickListener secondListener) {
		ButtonDialog dialog = new ButtonDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16dp in pixels, e.g. 32 at density 2.0, used for the outer padding and above and below
		// the message.
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		if (title != null) {
			TextView titleView = new TextView(activity);
			titleView.setText(title);
			root.addView(titleView);
		}
		TextView messageView = new TextView(activity);
		messageView.setText(message);
		messageView.setPadding(0, pad, 0, pad);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(activity);
		dialog.addButton(buttons, firstText, firstListener);
		dialog.addButton(buttons, secondText, secondListener);
		root.addView(buttons);
		dialog.setContentView(root);
		dialog.show();
		return dialog;
	}

	private void addButton(LinearLayout buttons, String text, final View.OnClickListener listener) {
		// A null text leaves that button out, so a null secondText gives a one-button row.
		if (text == null) {
			return;
		}
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		// Zero width with weight 1 splits the row equally between the buttons shown.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}
}
