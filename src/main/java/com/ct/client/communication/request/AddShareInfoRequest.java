/*
 * Sends the "addShareInfo" call. The constructor sets the header code, ten setters each put one
 * string field under a capitalised key, and getResponse posts the request and parses the reply
 * into a new AddShareInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.AddShareInfoResponse;

public class AddShareInfoRequest extends Request<AddShareInfoResponse> {
	

	public AddShareInfoRequest(){
		super();
		this.getHeaderInfos().setCode("addShareInfo");
	}

	
	//设置参数
	public void setPhoneNum(String phoneNum){
		this.put("PhoneNum", phoneNum);
	}
	
	public void setShopId(String shopId){
		this.put("ShopId", shopId);
	}

	public void setUserId(String userId){
		this.put("UserId", userId);
	}
	
	
	public void setTitle(String title){
		this.put("Title", title);
	}
	
	public void setContent(String content){
		this.put("Content", content);
	}
	
	/**
	 * The key is "Introduct" exactly as written; renaming the setter would not change it.
	 */
	public void setIntroduct(String introduct){
		this.put("Introduct", introduct);
	}
	
	public void setLink(String link){
		this.put("Link", link);
	}
	
	public void setSourceType(String sourceType){
		this.put("SourceType", sourceType);
	}
	
	public void setSourceId(String sourceId){
		this.put("SourceId", sourceId);
	}

	public void setDestinationName(String destinationName){
		this.put("DestinationName", destinationName);
	}
	
	@Override
	public AddShareInfoResponse getResponse(){
		AddShareInfoResponse response = new AddShareInfoResponse();
		// Fields must be put before this line, because the post happens here and the parsed result
		// is returned as it is.
		response.parseXML(this.httpPost());
		return response;
	}

}
