/*
 * Wraps a cancellable progress dialog that waits for several background results. show resets the
 * counter and shows a new dialog; each complete(true) adds one, and the dialog closes when the
 * count equals the threshold. complete(false) closes the dialog and finishes the Activity, as does
 * cancelling through DialogCancelListener.
 */
package com.ct.client.common;

import android.app.Activity;

import com.ct.client.widget.RotatingProgressDialog;

/**
 * 等待对话框，complete(true)的次数达到threshold时关闭
 * 
 */
public class WaitDialogHelper {
	/**
	 * Package-private so DialogCancelListener can reach the Activity and dialog.
	 */
	Activity activity;
	RotatingProgressDialog dialog;
	// 等待对话框的提示文字
	private String message = "玩命查询中,请稍候...";

	private int threshold;
	private int count;

	public WaitDialogHelper(Activity activity, int threshold) {
		this.activity = activity;
		this.threshold = threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public void show() {
		// Resets the counter so a helper can be shown again for a new batch of requests.
		count = 0;
		dialog = new RotatingProgressDialog(activity);
		DialogCancelListener cancelListener = new DialogCancelListener(
				WaitDialogHelper.this);
		dialog.setOnCancelListener(cancelListener);
		// Back cancels and triggers DialogCancelListener, which finishes the Activity; touches
		// outside the dialog are ignored.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(message);
		dialog.show();
	}

	public void complete(boolean result) {
		if (result) {
			count++;

			// Uses equality, e.g. threshold 3 closes on the third success; later successes go past
			// it and do nothing.
			if (count == threshold && activity != null
					&& !activity.isFinishing() && dialog != null
					&& dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {
			// One failure ends the whole screen, but only while the dialog is still showing.
			if (activity != null && !activity.isFinishing() && dialog != null
					&& dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;

				activity.finish();
			}
		}
	}

	/**
	 * Closes the dialog without finishing the Activity, whatever the count.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
