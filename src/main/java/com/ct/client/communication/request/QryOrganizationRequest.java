/*
 * Sends a qryOrganization request with a CardAndRegionConfig.ServiceKind and province and city
 * codes. On each getResponse call it posts them and parses the reply XML into a
 * QryOrganizationResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryOrganizationResponse;

public class QryOrganizationRequest extends Request<QryOrganizationResponse> {

	public QryOrganizationRequest(){
		getHeaderInfos().setCode("qryOrganization");
	}
	
	public void setType(CardAndRegionConfig.ServiceKind serviceKind){
		put("Type", serviceKind);
	}

	public void setProvinceCode(String value){
		put("ProvinceCode", value);
	}

	public void setCityCode(String value){
		put("CityCode", value);
	}

	@Override
	public QryOrganizationResponse getResponse() {
		QryOrganizationResponse response = new QryOrganizationResponse();
		response.parseXML(httpPost());
		return response;
	}

}
