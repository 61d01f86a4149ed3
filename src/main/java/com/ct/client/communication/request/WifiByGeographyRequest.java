/*
 * Builds the wifiByGeography request. The constructor sets the header code, and each setter stores
 * a coordinate, radius or paging value with put. getResponse sends them with httpPost and parses
 * the reply text into a WifiByGeographyResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.WifiByGeographyResponse;

public class WifiByGeographyRequest extends Request<WifiByGeographyResponse> {

	/**
	 * 代码：wifiByGeography。
	 * 根据地理位置获取Wifi列表。
	 */
	public WifiByGeographyRequest() {
		getHeaderInfos().setCode("wifiByGeography");
	}

	/**
	 * 客户所在地经度。
	 */
	public void setLongitude(String longitude) {
		put("Longitude", longitude);
	}

	/**
	 * 客户所在地纬度。
	 */
	public void setLatitude(String latitude) {
		put("Latitude", latitude);
	}

	/**
	 * 范围半径。
	 * 
	 * @param radius
	 */
	public void setRadius(String radius) {
		put("Radius", radius);
	}

	/**
	 * 分页查看时的页码。
	 * 
	 * @param pageIndex
	 */
	public void setPageIndex(String pageIndex) {
		put("PageIndex", pageIndex);
	}

	/**
	 * 分页查看时的每页记录数。
	 * 
	 * @param pageSize
	 */
	public void setPageSize(String pageSize) {
		put("PageSize", pageSize);
	}

	@Override
	public WifiByGeographyResponse getResponse() {

		String res = httpPost();

		WifiByGeographyResponse xmlModel = new WifiByGeographyResponse();
		// The boolean from parseXML is discarded, so callers learn the outcome from the returned
		// object's success flag and result code.
		xmlModel.parseXML(res);
		return xmlModel;
	}
}
