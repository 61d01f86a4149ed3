/*
 * Builds the addCallTime request: the constructor tags the header with that code, the setters
 * store user number, time type and start and end times as strings, and getResponse posts them and
 * parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.AddCallTimeResponse;

public class AddCallTimeRequest extends Request<AddCallTimeResponse> {

	public AddCallTimeRequest() {

		getHeaderInfos().setCode("addCallTime");
	}

	public void setUserNo(String userNo) {
		this.put("UserNo", userNo);
	}

	public void setTimeType(String timeType) {
		this.put("TimeType", timeType);
	}

	public void setStartTime(String startTime) {
		this.put("StartTime", startTime);
	}

	public void setEndTime(String endTime) {
		this.put("EndTime", endTime);
	}

	/**
	 * Each call posts again and returns a new AddCallTimeResponse, so calling it twice sends the
	 * request twice.
	 */
	@Override
	public AddCallTimeResponse getResponse() {

		AddCallTimeResponse response = new AddCallTimeResponse();
		response.parseXML(httpPost());

		return response;
	}

}
