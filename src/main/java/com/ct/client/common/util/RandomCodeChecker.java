/*
 * Shows a BaseDialog asking the user to confirm the number that will receive the code.
 * ClickCallback is called only from the dialog's two callbacks.
 */
package com.ct.client.common.util;

import android.content.Context;

import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.callback.ActionCallback;

/**
 * 获取验证码前，请用户确认接收验证码的号码
 */
public class RandomCodeChecker {

	public interface ClickCallback {
		void onConfirm();

		void onCancel();
	}

	public static void check(Context context, String phoneNumber, final ClickCallback callback) {
		BaseDialog dialog = new BaseDialog(context);
		dialog.setTitleText("温馨提示");
		dialog.setContentText("验证码将发送至" + phoneNumber + "，是否继续？");
		dialog.setSureText("确定");
		dialog.setCancelText("取消");
		// The sure callback leads to onConfirm and the ok callback to onCancel; BaseDialog decides
		// which button fires each.
		dialog.setSureCallback(new ActionCallback() {
			@Override
			public void onCallback() {
				callback.onConfirm();
			}
		});
		dialog.setOkCallback(new ActionCallback() {
			@Override
			public void onCallback() {
				callback.onCancel();
			}
		});
		dialog.show();
	}
}
