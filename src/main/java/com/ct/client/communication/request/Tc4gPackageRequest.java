/*
 * Requests package data under code 4gPackage for a shop, phone number, province, city and package
 * type, and parses the reply into a Tc4gPackageResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.Tc4gPackageResponse;

public class Tc4gPackageRequest extends Request<Tc4gPackageResponse>{

	public Tc4gPackageRequest(){
		// 4gPackage differs from 4gllbSalesList, so this body is encrypted and sent to the default
		// address.
		this.getHeaderInfos().setCode("4gPackage");
	}
	
	public void setShopId(String shopId) {
		this.put("ShopId",shopId);
	}

	public void setPhoneNum(String phoneNum) {
		this.put("PhoneNum", phoneNum);
	}

	public void setProvinceCode(String provinceCode) {
		this.put("ProvinceCode",provinceCode);
	}

	public void setCityCode(String cityCode) {
		this.put("CityCode",cityCode);
	}

	/**
	 * The SetmealType constant is stored as is, and Content decides its XML form.
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType phoneType) {
		this.put("PhoneType", phoneType);
	}

	@Override
	public Tc4gPackageResponse getResponse() {
		Tc4gPackageResponse ret = new Tc4gPackageResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
