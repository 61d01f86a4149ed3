/*
 * Shows a confirm dialog for the code passed in the "QRCODE" extra and, on confirmation, runs a
 * QrLoginTask with that code. Every dialog choice ends with the activity finishing: confirm after
 * the task reports back, cancel at once, and back or outside tap through the cancel listener.
 */
package com.ct.client.zxing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.QrLoginResponse;
import com.ct.client.communication.task.QrLoginTask;
import com.ct.client.communication.task.ResultCallback;

/**
 * 扫码登录确认：用户确认后以二维码（"QRCODE"）登录电脑端
 */
public class ScanLoginActivity extends MyActivity {

	private String qrCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves qrCode null, and it is passed to the task unchanged.
		qrCode = getIntent().getStringExtra("QRCODE");
		new AlertDialog.Builder(this).setTitle("扫码登录").setMessage("确认登录电脑端？")
				.setPositiveButton("确认登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						login();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Back or a tap outside cancels the dialog without pressing a button, so
						// this also closes the screen.
						finish();
					}
				}).show();
	}

	private void login() {
		QrLoginTask task = new QrLoginTask(this);
		task.setCode(qrCode);
		task.setShowLoading(true);
		task.setCallback(new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				showShortToast("登录成功");
				finish();
			}

			@Override
			public void onFailure(Object result) {
				// A null failure result only skips the toast. The cast assumes any non-null result
				// is a QrLoginResponse.
				if (result != null) {
					showShortToast(((QrLoginResponse) result).getResultDesc());
				}
				finish();
			}
		});
		task.start();
	}
}
