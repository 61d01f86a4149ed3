package com.ct.client.myinfo;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.UpLoadHeadImgResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 上传头像回调方法（我的信息）
 */
class IconUploadCallback implements ResultCallback {
	final MyInfoActivity activity;
	IconUploadCallback(MyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object data) {
		UpLoadHeadImgResponse resp = (UpLoadHeadImgResponse) data;
		ToastUtil.showToast(activity.activity, resp.getResultDesc());
		activity.onUploadSuccess();
	}

	@Override
	public void onFailure(Object data) {
		// A null payload means no network connection; otherwise the server's description is
		// shown, and the icon is left as it was.
		ToastUtil.showFailure(activity.activity, data);
	}

}
