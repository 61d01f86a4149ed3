/*
 * Sends a qryOrderList request for one user's orders and parses the reply into a
 * QryOrderListResponse. Results are paged by PageIndex and PageSize, bounded by StartTime and
 * EndTime strings, and filtered by a CardAndRegionConfig.OrderFilter.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryOrderListResponse;

public class QryOrderListRequest extends Request<QryOrderListResponse> {

	public QryOrderListRequest(){
		getHeaderInfos().setCode("qryOrderList");
	}
	
	public void setUserId(String value){
		put("UserId", value);
	}

	public void setPageIndex(String value){
		put("PageIndex", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setType(CardAndRegionConfig.OrderFilter orderFilter){
		put("Type", orderFilter);
	}

	/**
	 * Start and end times are plain strings put as given; their format is not checked here.
	 */
	public void setStartTime(String value){
		put("StartTime", value);
	}

	public void setEndTime(String value){
		put("EndTime", value);
	}

	@Override
	public QryOrderListResponse getResponse() {
		QryOrderListResponse response = new QryOrderListResponse();
		response.parseXML(httpPost());
		return response;
	}

}
