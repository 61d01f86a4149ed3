/*
 * Updates one saved consignee address for the logged-in user and reports the outcome to the
 * callback. Each address field is set through its setter before the task starts. fetch copies the
 * fields, plus the user id from MyApplication.commManager, into a ModifyComConsigneeAddressRequest
 * and returns the response's success flag. On success the callback receives the response; on
 * failure it receives null.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.ModifyComConsigneeAddressRequest;
import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;

public class ModifyAddressTask extends BaseRequestTask {

	/**
	 * Address fields have no defaults, so any field whose setter is not called is sent as null.
	 */
	private String cusMobile;
	private String postCode;
	private String addressId;
	private String city;
	private String cusEmail;
	private String cusTelnum;
	private String address;
	private String county;
	private String ifDefault;
	private String province;
	private String userName;

	/**
	 * Kept after fetch so onTaskFinished can pass it to onSuccess.
	 */
	private ModifyComConsigneeAddressResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	@Override
	protected Boolean fetch(String... params) {
		ModifyComConsigneeAddressRequest request = new ModifyComConsigneeAddressRequest();
		request.setAddress(address);
		request.setAddressId(addressId);
		request.setCity(city);
		request.setCounty(county);
		request.setCusEmail(cusEmail);
		request.setCusMobile(cusMobile);
		request.setCusTelnum(cusTelnum);
		request.setIfDefault(ifDefault);
		request.setPostCode(postCode);
		// The user id is the only value taken from shared state; unlike most tasks here, this
		// request sets no phone number or shop id.
		request.setUserId(MyApplication.commManager.userId);
		request.setProvince(province);
		request.setUserName(userName);

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);

		if (callback != null) {
			if (isTaskSucc) {
				callback.onSuccess(response);
			} else {
				// Unlike the sibling tasks, the failure callback gets null instead of the
				// response, so callers cannot read the server's failure details from it.
				callback.onFailure(null);
			}
		}
	}

	public void setCusMobile(String cusMobile) {
		this.cusMobile = cusMobile;
	}

	public void setCusEmail(String cusEmail) {
		this.cusEmail = cusEmail;
	}

	public void setCusTelnum(String cusTelnum) {
		this.cusTelnum = cusTelnum;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIfDefault(String ifDefault) {
		this.ifDefault = ifDefault;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ModifyAddressTask(Context context) {
		super(context);
	}

}
