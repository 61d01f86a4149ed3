/*
 * Builds a hallInfoReg request carrying a phone number, user ID, hall code, shop ID and device
 * UID, five string values forwarded unchecked to put. getResponse posts through httpPost and
 * parses the reply into a new HallInfoRegResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HallInfoRegResponse;

public class HallInfoRegRequest extends Request<HallInfoRegResponse> {

	public HallInfoRegRequest() {
		super();
		getHeaderInfos().setCode("hallInfoReg");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setUserId
	 *            用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	/**
	 * @param setHallCode
	 *            营业厅Code
	 */
	public void setHallCode(String setHallCode) {
		put("HallCode", setHallCode);
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setDeviceUid
	 *            设备UID
	 */
	public void setDeviceUid(String setDeviceUid) {
		// DeviceUid uses the same key as in JpushLoginRequest, and the value is passed as the
		// caller gives it.
		put("DeviceUid", setDeviceUid);
	}

	@Override
	public HallInfoRegResponse getResponse() {
		HallInfoRegResponse response = new HallInfoRegResponse();
		response.parseXML(httpPost());
		return response;
	}
}
