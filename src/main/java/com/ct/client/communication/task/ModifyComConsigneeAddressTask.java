/*
 * Sends a change to a consignee address for the current user. Callers fill the address fields
 * through the setters before execution. doInBackground copies them into a
 * ModifyComConsigneeAddressRequest and returns the response's success flag. onPostExecute gives
 * the listener the response on success or null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.ModifyComConsigneeAddressRequest;
import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;

public class ModifyComConsigneeAddressTask extends BaseTask {
	/**
	 * Carries the response from doInBackground to onPostExecute; it stays null when the user id
	 * check stops the task.
	 */
	private ModifyComConsigneeAddressResponse resp;
	private String mAddress;
	private String mAddressId;
	private String mCity;
	private String mCountry;
	private String mCusEmail;
	private String mCusMobile;
	private String mCusTleNum;
	private String mIfDefault;
	private String mPostCode;
	private String mProvince;
	private String mUserId;
	private String mUserName;

	public ModifyComConsigneeAddressTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean flg;
		// The user id always comes from CommTask.getUserId() here, replacing any value given to
		// setmUserId; when it is null no request is sent and the task reports failure.
		mUserId = CommTask.getUserId();
		if (mUserId == null) {
			return false;
		}

		ModifyComConsigneeAddressRequest request = new ModifyComConsigneeAddressRequest();
		request.setAddress(this.mAddress);
		request.setAddressId(this.mAddressId);
		request.setCity(this.mCity);
		// The field named mCountry is passed to the request's county setter.
		request.setCounty(this.mCountry);
		request.setCusEmail(this.mCusEmail);
		request.setCusMobile(this.mCusMobile);
		request.setCusTelnum(this.mCusTleNum);
		request.setIfDefault(this.mIfDefault);
		request.setPostCode(this.mPostCode);
		request.setUserId(this.mUserId);
		request.setProvince(this.mProvince);
		request.setUserName(this.mUserName);

		this.resp = request.getResponse();

		flg = this.resp.isSuccess();

		return flg;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (this.mOnTaskFinished != null) {
			if (result) {
				this.mOnTaskFinished.onSucc(this.resp);
			} else {
				// Failure passes null, so the listener gets no server message; this covers both a
				// missing user id and an unsuccessful response.
				this.mOnTaskFinished.onFail(null);
			}
		}

	}

	public void setCusEmail(String cusEmail) {
		this.mCusEmail = cusEmail;
	}

	public void setmCusMobile(String mCusMobile) {
		this.mCusMobile = mCusMobile;
	}

	public void setmPostCode(String mPostCode) {
		this.mPostCode = mPostCode;
	}

	public void setmAddressId(String mAddressId) {
		this.mAddressId = mAddressId;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public void setmCusTleNum(String mCusTleNum) {
		this.mCusTleNum = mCusTleNum;
	}

	public void setmCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public void setmIfDefault(String mIfDefault) {
		this.mIfDefault = mIfDefault;
	}

	public void setmProvince(String mProvince) {
		this.mProvince = mProvince;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}
}
