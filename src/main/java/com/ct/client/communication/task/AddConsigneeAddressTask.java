/*
 * Sends one request that adds a consignee address for the current user and reports the outcome to
 * the callback. The setters fill private fields, encoding the place names as they are stored.
 * fetch then copies every field into a new AddComConsigneeAddressRequest, keeps the response and
 * returns its success flag. onTaskFinished uses its result argument to choose between onSuccess
 * and onFailure. The setters must run before fetch, because fetch reads the fields once, while it
 * builds the request.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.AddComConsigneeAddressRequest;
import com.ct.client.communication.response.AddComConsigneeAddressResponse;

public class AddConsigneeAddressTask extends BaseRequestTask {

	private String userId;
	private String cusMobile;
	private String cityName;
	private String postCode;
	private String provinceName;
	private String city;
	private String addressId;
	private String countyName;
	private String county;
	private String address;
	private String ifDefault;
	private String province;
	private String userName;
	private String cusName;

	private AddComConsigneeAddressResponse response;

	public AddConsigneeAddressTask(Context context) {
		super(context);
		// addressId has no setter, so every request from this class carries "0" as the address id.
		addressId = "0";
	}

	@Override
	protected Boolean fetch(String... param) {

		// The user id is read anew on each fetch. When the shared comm manager holds an empty id,
		// the fixed value "bank888" is sent instead, so the request always has a user id.
		userId = MyApplication.commManager.userId;
		if (StringUtils.isEmpty(userId)) {
			userId = "bank888";
		}
		AddComConsigneeAddressRequest request = new AddComConsigneeAddressRequest();

		request.setAddress(address); // 详细地址
		request.setAddressId(addressId); // 收货地址Id
		request.setCity(city); // 地级市Id
		request.setCityName(cityName); // 地级市名
		request.setCounty(county); // 县Id
		request.setCountyName(countyName); // 县名
		// The e-mail field cannot be set here; each request sends "-".
		request.setCusEmail("-"); // 电子邮箱
		request.setCusMobile(cusMobile); // 收货人手机号码
		request.setIfDefault(ifDefault); // 是否默认地址
		request.setCusName(cusName); // 收货人姓名
		request.setPostCode(postCode); // 收货地址邮编
		request.setUserId(userId); // 用户ID
		request.setUserName(userName); // 用户名
		request.setProvince(province); // 省份Id
		request.setProvinceName(provinceName); // 省份名
		// The response is kept in a field because onTaskFinished, not fetch, hands it to the
		// callback.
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
				// On failure the callback gets null rather than the response, so a failure handler
				// cannot read any server details here.
				callback.onFailure(null);
			}
		}
	}

	public void setCusMobile(String cusMobile) {
		this.cusMobile = cusMobile;
	}

	public void setCityName(String cityName) {
		// Names are stored already encoded by CodecUtil.encodeName, and a null name becomes an
		// empty string. For example, setCityName(null) leaves cityName as "", which is sent
		// unencoded.
		this.cityName = cityName != null ? CodecUtil.encodeName(cityName) : "";
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName != null ? CodecUtil
				.encodeName(provinceName) : "";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName != null ? CodecUtil.encodeName(countyName) : "";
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

}
