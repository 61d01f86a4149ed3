/*
 * Reports the result of uploading a new head image from the icon selection screen. Every outcome
 * shows a short toast, and success then lets the activity run its post-upload handling through
 * onUploadSuccess.
 */
package com.ct.client.myinfo;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.UpLoadHeadImgResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 上传头像回调方法
 *  
*/
class UploadHeadImgCallback implements ResultCallback {
	final SelectMyIconTypeActivity activity;
	UploadHeadImgCallback(SelectMyIconTypeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object data) {
		UpLoadHeadImgResponse resp = (UpLoadHeadImgResponse) data;
		// Success assumes data is a non-null UpLoadHeadImgResponse, since its result description
		// is read without a check.
		ToastUtil.makeToast(activity.activity, resp.getResultDesc(),
				Toast.LENGTH_SHORT).show();
		activity.onUploadSuccess(); // 成功后处理

	}

	@Override
	public void onFailure(Object data) {
		// A null failure payload yields the network_no_connect text; any other payload shows its
		// own result description.
		if (data == null)
			ToastUtil.makeToast(
					activity.activity,
					activity.activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		else {
			UpLoadHeadImgResponse resp = (UpLoadHeadImgResponse) data;
			ToastUtil.makeToast(activity.activity, resp.getResultDesc(),
					Toast.LENGTH_SHORT).show();
		}

	}
}
