/*
 * Registers the device with the push login service and reports the reply to the callback. fetch
 * sends the phone number, an alias encoded from it, the device uid, the app version, fixed version
 * and OS fields, and coordinates. fetch returns true whenever getResponse returns, so
 * onTaskFinished ignores that flag and checks the stored response instead, treating a null or
 * unsuccessful reply as failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.request.JpushLoginRequest;
import com.ct.client.communication.response.JpushLoginResponse;

public class JpushLoginTask extends BaseRequestTask {

	/**
	 * Coordinates default to "0" when no setter is called.
	 */
	private String longitude = "0";
	private String latitude = "0";
	private JpushLoginResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public JpushLoginTask(Context context) {
		super(context);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	protected Boolean fetch(String... params) {
		JpushLoginRequest request = new JpushLoginRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		// The alias is the phone number passed through CodecUtil.encode rather than the raw
		// number.
		request.setAlias(CodecUtil.encode(MyApplication.commManager.phoneNumber));
		request.setDeviceUid(DeviceInfo.getDeviceUid(context));
		request.setGoVersion(AppInfo2.getVersion(context));
		request.setEsurfingVersion("1.0.0");
		request.setOsType("android");
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		response = request.getResponse();
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);
		if (callback != null) {
			// The success test comes from the response rather than from fetch's return value,
			// which is why the null check is here; on failure the callback may receive null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
