/*
 * Queries package information for a phone number and sales product under the fixed shop id 20002,
 * also sending a prestore code and a minimum amount. All four inputs default to empty strings, so
 * a setter left uncalled sends an empty value rather than null. fetch stores the response, and
 * onTaskFinished delivers it to onSuccess or onFailure according to the result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryPackageJKRequest;
import com.ct.client.communication.response.QryPackageJKResponse;

public class QueryPackageJkTask extends BaseRequestTask {
	
	private String 		phoneNumber = "";
	private String      salesproductId = "";

	private String      prestoresCode = "";
	private String      minAmount = "";
	
	private QryPackageJKResponse response;

	public QueryPackageJkTask(Context context) {
		super(context);
	}	
	
	public void setPhoneNumber(String num) {
		this.phoneNumber = num;
	}
	
	public void setSalesproductId(String id) {
		this.salesproductId = id;
	}

	public void setPrestoresCode(String code) {
		this.prestoresCode = code;
	}

	public void setMinAmount(String amount) {
		this.minAmount = amount;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryPackageJKRequest req = new QryPackageJKRequest();
		req.setShopId("20002");
		req.setSalesproductId(salesproductId);
        req.setPhoneNumber(phoneNumber);
		req.setPrestoresCode(prestoresCode);
		req.setMinAmount(minAmount);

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
