/*
 * Receives the phone-number location lookup started after a password login. On success it copies
 * the province and city codes and names and the area code into the shared login state; a failed
 * lookup leaves those fields as they were.
 */
package com.ct.client.communication.task;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;

class UserLoginLocationCallback implements ResultCallback {

	final YwUserLoginTask owner;

	UserLoginLocationCallback(YwUserLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object param) {
		GetLocationByphoneNbrInfoResponse rsp = (GetLocationByphoneNbrInfoResponse) param;
		MyApplication.commManager.provinceCode = rsp.getProvinceCode();
		MyApplication.commManager.cityCode = rsp.getCityCode();
		MyApplication.commManager.provinceName = rsp.getProvince();
		MyApplication.commManager.cityName = rsp.getCity();
		MyApplication.commManager.areaCode = rsp.getAreaCode();
	}

	@Override
	public void onFailure(Object data) {
	}
}
