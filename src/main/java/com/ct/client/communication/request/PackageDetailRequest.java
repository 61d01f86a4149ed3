/*
 * Sends a packageDetail request carrying one SalesId parameter, and parses the reply XML into a
 * PackageDetailResponse each time getResponse is called.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.PackageDetailResponse;

public class PackageDetailRequest extends Request<PackageDetailResponse> {

	public PackageDetailRequest(){
		getHeaderInfos().setCode("packageDetail");
	}
	
	public void setSalesId(String value){
		put("SalesId", value);
	}

	@Override
	public PackageDetailResponse getResponse() {
		PackageDetailResponse response = new PackageDetailResponse();
		response.parseXML(httpPost());
		return response;
	}

}
