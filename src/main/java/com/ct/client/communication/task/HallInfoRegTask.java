/*
 * Registers a hall code for the current user. The request carries the phone number and user id
 * from the shared comm manager, the fixed shop id "20002" and a device uid. The hall code defaults
 * to empty and is set through setHallCode before the task runs. The response's success flag
 * decides which callback method receives the response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.request.HallInfoRegRequest;
import com.ct.client.communication.response.HallInfoRegResponse;

public class HallInfoRegTask extends BaseRequestTask {

	private String hallCode;

	private HallInfoRegResponse response;

	public HallInfoRegTask(Context context) {
		super(context);
		hallCode = "";
	}

	public void setHallCode(String hallCode) {
		this.hallCode = hallCode;
	}

	@Override
	protected Boolean fetch(String... param) {
		HallInfoRegRequest request = new HallInfoRegRequest();

		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setUserId(MyApplication.commManager.userId);
		request.setHallCode(hallCode);
		request.setShopId("20002");
		// DeviceInfo.getDeviceUid is called on every fetch, with the context held by the base
		// class.
		request.setDeviceUid(DeviceInfo.getDeviceUid(context));
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

}
