/*
 * Assembles a jpushLogin request from a phone number, alias, device UID, two app versions, OS type
 * and coordinates, each a string passed to put under its key. getResponse calls httpPost and
 * parses the reply into a new JpushLoginResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JpushLoginResponse;

public class JpushLoginRequest extends Request<JpushLoginResponse> {

	public JpushLoginRequest() {
		super();
		getHeaderInfos().setCode("jpushLogin");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setAlias
	 *            手机别名
	 */
	public void setAlias(String setAlias) {
		put("Alias", setAlias);
	}

	/**
	 * @param setDeviceUid
	 *            手机唯一码
	 */
	public void setDeviceUid(String setDeviceUid) {
		put("DeviceUid", setDeviceUid);
	}

	/**
	 * @param setGoVersion
	 *            GO版本
	 */
	public void setGoVersion(String setGoVersion) {
		// Both version setters take free text, and no version format is checked.
		put("GoVersion", setGoVersion);
	}

	/**
	 * @param setEsurfingVersion
	 *            E享通版本
	 */
	public void setEsurfingVersion(String setEsurfingVersion) {
		put("EsurfingVersion", setEsurfingVersion);
	}

	/**
	 * @param setOsType
	 *            手机系统OsType
	 */
	public void setOsType(String setOsType) {
		put("OsType", setOsType);
	}

	/**
	 * @param setLongitude
	 *            经度
	 */
	public void setLongitude(String setLongitude) {
		// Longitude and Latitude are strings, so the caller chooses the number format; nothing
		// here checks the range of either coordinate.
		put("Longitude", setLongitude);
	}

	/**
	 * @param setLatitude
	 *            纬度
	 */
	public void setLatitude(String setLatitude) {
		put("Latitude", setLatitude);
	}

	@Override
	public JpushLoginResponse getResponse() {
		JpushLoginResponse response = new JpushLoginResponse();
		response.parseXML(httpPost());
		return response;
	}
}
