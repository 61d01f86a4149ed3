/*
 * Builds the contractSelect request from a sales product id and a contract type id, then posts it
 * and parses the reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ContractSelectResponse;

public class ContractSelectRequest extends Request<ContractSelectResponse> {

	public ContractSelectRequest() {

		getHeaderInfos().setCode("contractSelect");
	}

	/**
	 * The method name has a lower-case p, but the key it stores is SalesProductId.
	 */
	public void setSalesproductId(String salesproductId) {
		this.put("SalesProductId", salesproductId);
	}

	public void setContractTypeId(String contractTypeId) {
		this.put("ContractTypeId", contractTypeId);
	}
	

	@Override
	public ContractSelectResponse getResponse() {

		ContractSelectResponse response =  new ContractSelectResponse();
		response.parseXML(httpPost());
		
		return response;
	}

}
