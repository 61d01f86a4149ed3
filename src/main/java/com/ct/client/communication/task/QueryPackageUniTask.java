/*
 * Queries package information for a phone number and sales product under shop id 20002, with
 * convertColumn set to "1". It hands the stored response to the callback's success or failure
 * method. Unlike the JK package task, its fields have no defaults, so an uncalled setter leaves
 * that value null when the request is built.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryPackageUniRequest;
import com.ct.client.communication.response.QryPackageUniResponse;

public class QueryPackageUniTask extends BaseRequestTask {
	
	private String 		phoneNumber;
	private String      salesproductId;
	
	private QryPackageUniResponse response;

	public QueryPackageUniTask(Context context) {
		super(context);
	}	
	
	public void setPhoneNumber(String num) {
		this.phoneNumber = num;
	}
	
	public void setSalesproductId(String id) {
		this.salesproductId = id;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryPackageUniRequest req = new QryPackageUniRequest();
		req.setShopId("20002");
		req.setConvertColumn("1");
        req.setPhoneNumber(phoneNumber);
        req.setSalesproductId(salesproductId);
		
		response = req.getResponse();
		return response.isSuccess();
	}
	
	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		if(callback!=null){
			if(result){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

}
