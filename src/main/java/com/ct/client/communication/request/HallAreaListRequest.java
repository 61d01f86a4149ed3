/*
 * Prepares a hallAreaList request with a service-channel type and a province and city name.
 * getResponse parses the httpPost reply into a HallAreaListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.HallAreaListResponse;

public class HallAreaListRequest extends Request<HallAreaListResponse> {

	public HallAreaListRequest() {
		super();
		getHeaderInfos().setCode("hallAreaList");
	}

	/**
	 * @param setType
	 *            业务类型, 见 CardAndRegionConfig.ServiceChannel
	 */
	public void setType(CardAndRegionConfig.ServiceChannel setType) {
		// Type here takes a CardAndRegionConfig.ServiceChannel constant and passes the object
		// itself to put, unlike the string Type of the other requests.
		put("Type", setType);
	}

	/**
	 * @param setProvinceName
	 *            省份名称
	 */
	public void setProvinceName(String setProvinceName) {
		put("ProvinceName", setProvinceName);
	}

	/**
	 * @param setCityName
	 *            城市名字
	 */
	public void setCityName(String setCityName) {
		put("CityName", setCityName);
	}

	@Override
	public HallAreaListResponse getResponse() {
		HallAreaListResponse response = new HallAreaListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
