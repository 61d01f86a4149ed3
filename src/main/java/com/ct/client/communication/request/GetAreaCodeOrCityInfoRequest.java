/*
 * Prepares a getAreaCodeOrCityInfo call. The constructor sets the header code, and the setters
 * pass an action type, a city name and an area code to the inherited put. getResponse parses the
 * httpPost reply into a new GetAreaCodeOrCityInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.GetAreaCodeOrCityInfoResponse;

public class GetAreaCodeOrCityInfoRequest extends
		Request<GetAreaCodeOrCityInfoResponse> {

	public GetAreaCodeOrCityInfoRequest() {
		super();
		getHeaderInfos().setCode("getAreaCodeOrCityInfo");
	}

	/**
	 * @param setActionType
	 *            类型.  见 CardAndRegionConfig.AreaCodeQueryType
	 */
	public void setActionType(CardAndRegionConfig.AreaCodeQueryType setActionType) {
		// The enum constant itself, not its name as a string, is handed to put.
		put("ActionType", setActionType);
	}

	/**
	 * @param setCityName
	 *            城市名称
	 */
	public void setCityName(String setCityName) {
		put("CityName", setCityName);
	}

	/**
	 * @param setAreaCode
	 *            区号
	 */
	public void setAreaCode(String setAreaCode) {
		put("AreaCode", setAreaCode);
	}

	@Override
	public GetAreaCodeOrCityInfoResponse getResponse() {
		GetAreaCodeOrCityInfoResponse response = new GetAreaCodeOrCityInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
