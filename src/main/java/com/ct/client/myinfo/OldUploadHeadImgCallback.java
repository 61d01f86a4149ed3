/*
 * Receives the result of the head-image upload started by MyInfoActivityOld and reports it with a
 * toast. On success it shows the server's description and calls onUploadSuccess to redraw the
 * icon.
 */
package com.ct.client.myinfo;

import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.UpLoadHeadImgResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class OldUploadHeadImgCallback implements ResultCallback {
	
	private final MyInfoActivityOld  activity;

	OldUploadHeadImgCallback(MyInfoActivityOld activity){
		this.activity=activity;
	}

	@Override
	public void onSuccess(Object response) {
		UpLoadHeadImgResponse res=(UpLoadHeadImgResponse)response;
		CustomToast.createToast(activity.activity, res.getResultDesc(), Toast.LENGTH_SHORT).show();
		activity.onUploadSuccess();
	}

	@Override
	public void onFailure(Object response) {
		// A null response is reported with the no-connection string; otherwise the server's
		// description is shown.
		if (response == null) {
			CustomToast.createToast(activity.activity, activity.activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
		} else {
			UpLoadHeadImgResponse res = (UpLoadHeadImgResponse)response;
			CustomToast.createToast(activity.activity, res.getResultDesc(), Toast.LENGTH_SHORT).show();
		}
	}

}
