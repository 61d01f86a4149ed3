/*
 * Handles the redirect-address request started from the My Info screen. Both outcomes first turn
 * off the task's loading indicator. Success then opens the returned destination URL under the
 * stored title, and failure shows a short toast.
 */
package com.ct.client.myinfo;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.UdbRedirectUrlResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.UdbRedirectUrlTask;
import com.ct.client.common.util.ToastUtil;

/**
 * 获取跳转地址回调方法
 *
 */
class RedirectUrlCallback implements ResultCallback {
	final MyInfoActivity activity;
	final UdbRedirectUrlTask loadingDialog;
    final String title;
	RedirectUrlCallback(MyInfoActivity activity, UdbRedirectUrlTask loadingDialog,String title){
		this.loadingDialog = loadingDialog;
		this.activity = activity;
		this.title = title;
	}
	@Override
	public void onSuccess(Object data) {
		loadingDialog.setShowLoading(false);
		UdbRedirectUrlResponse resp = (UdbRedirectUrlResponse) data;
		// Success relies on data being a non-null UdbRedirectUrlResponse, because destUrl is read
		// without a check.
		activity.openWebPage(title,resp.destUrl);

	}

	@Override
	public void onFailure(Object data) {
		loadingDialog.setShowLoading(false);
		// A null failure payload shows the network_no_connect text; any other payload shows its
		// own result description.
		if (data == null)
			ToastUtil.makeToast(
					activity.activity,
					activity.activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		else {
			UdbRedirectUrlResponse resp = (UdbRedirectUrlResponse) data;
			ToastUtil.makeToast(activity.activity,  resp.getResultDesc(),
					Toast.LENGTH_SHORT).show();
		}

	}
}
