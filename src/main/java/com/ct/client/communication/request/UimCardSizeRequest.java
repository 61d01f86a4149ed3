/*
 * Asks, under code UimCardSize, about one sales product and parses the reply into a
 * UimCardSizeResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.UimCardSizeResponse;

public class UimCardSizeRequest extends Request<UimCardSizeResponse>{

	public UimCardSizeRequest(){
		this.getHeaderInfos().setCode("UimCardSize");
	}
	
	public void setSalesproductId(String salesproductId){
		// The body key is SalesProdId, not the setter's spelling, matching the order requests'
		// field name.
		this.put("SalesProdId", salesproductId);
	}
	
	@Override
	public UimCardSizeResponse getResponse() {
		UimCardSizeResponse ret = new UimCardSizeResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
