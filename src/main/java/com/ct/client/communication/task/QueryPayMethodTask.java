/*
 * Queries the payment methods for an id under shop id 20002 and passes the response to the
 * callback, which receives the response object on both success and failure. The id defaults to an
 * empty string when setId is not called.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryPayMethodRequest;
import com.ct.client.communication.response.QryPayMethodResponse;

public class QueryPayMethodTask extends BaseRequestTask {
	
	private String id = "";
	
	private QryPayMethodResponse response;
	
	public QueryPayMethodTask(Context context) {
		super(context);
	}	
	
	public void setId(String id) {
		this.id = id;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryPayMethodRequest req = new QryPayMethodRequest();
		req.setShopId("20002");
		req.setId(id);
		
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
