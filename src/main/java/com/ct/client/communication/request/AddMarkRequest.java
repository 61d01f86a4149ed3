/*
 * Builds and sends the "addMark" call. The constructor sets the header code, and each setter puts
 * one named field, mostly strings and one enum. getResponse then posts the request and parses the
 * reply into a new AddMarkResponse. Callers should fill the fields before calling getResponse,
 * because the post happens inside that call and each call creates its own response object.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.AddMarkResponse;

public class AddMarkRequest extends Request<AddMarkResponse> {
	
	public AddMarkRequest(){
		super();
		// This runs right after super(), so every instance carries its operation code before any
		// field is put.
		this.getHeaderInfos().setCode("addMark");
	}
	
	
	/** 用户Id.  **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	/** 用户所属店铺Id  **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	/** 业务的类型  **/
	public void setType(String type) {
		this.put("Type", type);
	}
	/** 商品Id  **/
	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}
	/** 商品名称  **/
	public void setSalesProdName(String salesProdName) {
		this.put("SalesProdName", salesProdName);
	}
	/** 商品价格  **/
	public void setPrice(String price) {
		this.put("Price", price);
	}
	/** 商品的显示图标url  **/
	public void setIcon(String icon) {
		this.put("Icon", icon);
	}
	/**
	 * The value is put under "Numbers" exactly as given; it is not parsed and no count check is
	 * done here.
	 */
	public void setNumbers(String numbers) {
		this.put("Numbers", numbers);
	}
	/** 商品的短描述  **/
	public void setTitleShort(String titleShort) {
		this.put("TitleShort", titleShort);
	}
	/** 商品的长描述  **/
	public void setTitleLong(String titleLong) {
		this.put("TitleLong", titleLong);
	}
	/** 商品类型  **/
	public void setSalesProdType(String salesProdType) {
		this.put("SalesProdType", salesProdType);
	}
	/** 	业务所用号码  **/
	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}
	/**
	 * The key is "PrepayMent" with the capital M, spelled the same way as the setter name.
	 */
	public void setPrepayMent(String prepayMent) {
		this.put("PrepayMent", prepayMent);
	}
	/** 最低消费  **/
	public void setMinAmount(String minAmount) {
		this.put("MinAmount", minAmount);
	}
	/** 	提示文字	（用于界面显示）  **/
	public void setTipText(String tipText) {
		this.put("TipText", tipText);
	}
	/** 	省份  如：	河北  **/
	public void setProvince(String province) {
		this.put("Province", province);
	}
	/** 	城市  如：	石家庄  **/
	public void setCity(String city) {
		this.put("City", city);
	}
	/** 	省编码  **/
	public void setProvinceCode(String provinceCode) {
		this.put("ProvinceCode", provinceCode);
	}
	/** 	市编码  **/
	public void setCityCode(String cityCode) {
		this.put("CityCode", cityCode);
	}
	/** 	优惠信息  **/
	public void setSpecialOffers(String specialOffers) {
		this.put("SpecialOffers", specialOffers);
	}

	/**
	 * The NumberCategory constant itself, not a String, is put under "TypeId"; this is the only
	 * setter in this class that takes an enum.
	 */
	public void setTypeId(CardAndRegionConfig.NumberCategory typeId) {
		this.put("TypeId", typeId);
	}
	
	@Override
	public AddMarkResponse getResponse() {
		
		AddMarkResponse response = new AddMarkResponse();

		// httpPost runs here, so anything put after this call does not reach this reply. Its
		// result is passed straight to parseXML with no check in between.
		response.parseXML(this.httpPost());
		
		return response;
	}

}
