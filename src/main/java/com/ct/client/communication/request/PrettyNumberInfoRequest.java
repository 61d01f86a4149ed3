/*
 * Sends a prettyNumberInfo request for a page of phone numbers, filtered by region, shop, pattern,
 * prefix and price range. The setters put parameters, several of them as CardAndRegionConfig enum
 * constants. getResponse posts them and parses the reply into a PrettyNumberInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.PrettyNumberInfoResponse;

public class PrettyNumberInfoRequest extends Request<PrettyNumberInfoResponse> {

	public PrettyNumberInfoRequest(){
		getHeaderInfos().setCode("prettyNumberInfo");
		// Gives PrettyPattern an entry from construction, so the parameter is present even when
		// setPrettyPattern is never called; setPrettyPattern later puts to the same key.
		put("PrettyPattern", "");
	}
	
	public void setProvinceCode(String value){
		put("ProvinceCode", value);
	}

	public void setAreaCode(String value){
		put("AreaCode", value);
	}

	public void setShopId(String value){
		put("ShopId", value);
	}

	public void setPageIndex(String value){
		put("PageIndex", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setSortby(CardAndRegionConfig.SortOrder sortby){
		put("Sortby", sortby);
	}

	public void setPrettyPattern(CardAndRegionConfig.NumberPattern numberPattern){
		put("PrettyPattern", numberPattern);
	}

	public void setContNumber(String value){
		put("ContNumber", value);
	}

	public void setHeadnumber(CardAndRegionConfig.MobilePrefix mobilePrefix){
		put("Headnumber", mobilePrefix);
	}

	public void setMinPay(String value){
		put("MinPay", value);
	}

	public void setMaxPay(String value){
		put("MaxPay", value);
	}

	public void setLevel(String value){
		put("Level", value);
	}
	
	@Override
	public PrettyNumberInfoResponse getResponse() {
		PrettyNumberInfoResponse response = new PrettyNumberInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
