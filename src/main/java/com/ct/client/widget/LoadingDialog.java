/*
 * ProgressDialog that can carry a negative button labelled 取消, which runs an ActionCallback.
 */
package com.ct.client.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ct.client.widget.callback.ActionCallback;

/**
 * 加载中对话框：转圈和提示文字，可带一个"取消"按钮，点击时执行 actionCallback。
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/** 取消按钮的回调，须在 show() 之前设置 */
	public void setActionCallback(final ActionCallback callback) {
		// The callback is called without a null check, so it must be non-null. As a standard
		// AlertDialog button, it also dismisses the dialog.
		setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.onCallback();
			}
		});
	}
}
