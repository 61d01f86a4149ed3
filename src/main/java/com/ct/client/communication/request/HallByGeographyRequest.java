/*
 * Builds the hallByGeography request. The constructor sets the header code, and each setter stores
 * one string parameter with put. getResponse sends the parameters with httpPost and parses the
 * reply text into a HallByGeographyResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HallByGeographyResponse;

public class HallByGeographyRequest extends Request<HallByGeographyResponse> {

	/**
	 * 代码：hallByGeography。
	 * 根据地理位置获取营业厅列表。
	 */
	public HallByGeographyRequest() {
		getHeaderInfos().setCode("hallByGeography");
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
	public HallByGeographyResponse getResponse() {

		String res = httpPost();

		HallByGeographyResponse xmlModel = new HallByGeographyResponse();
		// The boolean from parseXML is discarded, so callers learn the outcome from the returned
		// object's success flag and result code.
		xmlModel.parseXML(res);
		return xmlModel;
	}
}
