/*
 * Builds the hallInfo request. The constructor sets the header code, and each setter stores a
 * province, city, county, name or paging value with put. getResponse sends them with httpPost and
 * parses the reply text into a HallInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HallInfoResponse;

public class HallInfoRequest extends Request<HallInfoResponse> {

	/**
	 * 代码：hallInfo。
	 * 营业厅查询。
	 */
	public HallInfoRequest() {
		getHeaderInfos().setCode("hallInfo");
	}

	/**
	 * 所在省份。
	 */
	public void setProvince(String province) {
		put("Province", province);
	}

	/**
	 * 所在市。
	 */
	public void setCity(String city) {
		put("City", city);
	}

	/**
	 * 所在县。
	 */
	public void setCounty(String county) {
		put("County", county);
	}

	/**
	 * 查询的名称。
	 * 
	 * @param name
	 */
	public void setName(String name) {
		put("Name", name);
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
	public HallInfoResponse getResponse() {

		String res = httpPost();

		HallInfoResponse xmlModel = new HallInfoResponse();
		// The boolean from parseXML is discarded, so callers learn the outcome from the returned
		// object's success flag, result code and total count.
		xmlModel.parseXML(res);
		return xmlModel;
	}
}
