/*
 * Sends a new consignee address for the current user: the caller fills the fields through the
 * setters, then doInBackground copies them into an AddComConsigneeAddressRequest and keeps the
 * response in resp. onPostExecute passes that response to mOnTaskFinished.onSucc on success, or
 * calls onFail with null on failure. The setters must be called before the task runs, because
 * doInBackground reads the fields directly.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.CommonUtils;
import com.ct.client.communication.request.AddComConsigneeAddressRequest;
import com.ct.client.communication.response.AddComConsigneeAddressResponse;

/**
 * 个人中心-新增地址
 */
public class AddComConsigneeAddressTask extends BaseTask{

	// 地址别名
	private String mCusName;
	// 地址
	private String mAddress;
	// 邮编
	private String mPostCode;
	// 手机号码
	private String mCusMobile;
	// 固定电话
	private String mCusTleNum;
	// 是否默认地址
	private String mIfDefault;
	// 用户email
	private String mCusEmail;
	// 城市
	private String mCity;
	// 城市名
	private String mCityName;
	// 乡镇	
	private String mCountry;
	// 乡镇名
	private String mCountryName;
	// 省份
	private String mProvince;
	// 省份名
	private String mProvinceName;
	
	private AddComConsigneeAddressResponse resp;
	private String mUserId;
	private String mUserName;
	/**
	 * Starts as "0" and is sent as the address id unless setmAddressId replaces it.
	 */
	private String mAddressId="0";

	/**
	 * 构造方法
	 * 
	 * @param context
	 */

	public AddComConsigneeAddressTask(Context context) {
		super(context);
	}

	/**
	 * 任务执行
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		// The id is resolved here, so any value given through setmUserId is replaced. A null
		// result means either not logged in or a failed id lookup, and the task fails without
		// sending; the cause is left in CommTask's static error fields.
		mUserId = CommTask.getUserId();
		if (mUserId == null) {
			return false;
		}
		AddComConsigneeAddressRequest req = new AddComConsigneeAddressRequest();
		req.setAddress(mAddress);
		req.setAddressId(mAddressId);
		req.setCity(mCity);
		req.setCityName(mCityName);
		// The mCountry and mCountryName fields fill the request's county fields.
		req.setCounty(mCountry);
		req.setCountyName(mCountryName);
		req.setCusEmail(mCusEmail);
		req.setCusMobile(mCusMobile);
		req.setCusTelnum(mCusTleNum);
		req.setIfDefault(mIfDefault);
		req.setCusName(mCusName);
		req.setPostCode(mPostCode);
		req.setUserId(mUserId);
		req.setUserName(mUserName);
		req.setProvince(mProvince);
		req.setProvinceName(mProvinceName);
		resp = req.getResponse();
		// resp is kept in a field so that onPostExecute can hand the same object to onSucc.
		return resp.isSuccess();

	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(resp);
			} else {
				// Failures pass null, so the listener gets no error text even when
				// CommTask.mErrDesp holds one.
				mOnTaskFinished.onFail(null);
			}
		}

	}
	
	public void setmCusMobile(String mCusMobile) {
		this.mCusMobile = mCusMobile;
	}

	public void setmCityName(String mCityName) {
		// A null name becomes an empty string and any other name goes through CommonUtils.format.
		// The province name, county name and customer name setters apply the same rule.
		this.mCityName = mCityName==null?"":CommonUtils.format(mCityName);
	}

	public void setmPostCode(String mPostCode) {
		this.mPostCode = mPostCode;
	}

	public void setmProvinceName(String mProvinceName) {
		this.mProvinceName = mProvinceName==null?"":CommonUtils.format(mProvinceName);
	}

	public void setmAddressId(String mAddressId) {
		this.mAddressId = mAddressId;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public void setmCountryName(String mCountryName) {
		this.mCountryName = mCountryName==null?"":CommonUtils.format(mCountryName);
	}

	public void setmCusEmail(String mCusEmail) {
		this.mCusEmail = mCusEmail;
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

	public void setmCusName(String mCusName) {
		this.mCusName = mCusName==null?"":CommonUtils.format(mCusName);
	}
	
	
}
