/*
 * Sends "delMark" with one DelMarkItems object under "Items" as its only field, and parses the
 * reply into a DelMarkResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.DelMarkItems;
import com.ct.client.communication.response.DelMarkResponse;

public class DelMarkRequest extends Request<DelMarkResponse> {
	
	public DelMarkRequest(){
		super();
		this.getHeaderInfos().setCode("delMark");
	}

	/** 批量Id的集合.  **/
	public void setItems(DelMarkItems items) {
		// The whole DelMarkItems object is put under one key rather than one entry per id.
		this.put("Items", items);
	}

	
	@Override
	public DelMarkResponse getResponse() {
		
		DelMarkResponse response = new DelMarkResponse();
		
		response.parseXML(this.httpPost());
		
		return response;
	}

}
