/*
 * Creates an order for a sales product, with an ab type and sales type set by the caller, then
 * passes the response to the callback. The request carries the current or a fallback user id, a
 * fixed shop id and an optional phone number.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.CreateOrderBdRequest;
import com.ct.client.communication.response.CreateOrderBdResponse;

public class CreateOrderBdTask extends BaseRequestTask {
	
    /**
     * These fields have no defaults, so any that are not set go into the request as null, except
     * the phone number, which is skipped.
     */
    private String phoneNumber;
    private String abType;
    private String salesProdId;
    private String salesType;
    private CreateOrderBdResponse response;
	
	public CreateOrderBdTask(Context context) {
		super(context);
	}
	
    public void setAbType(String abType) {
        this.abType = abType;
    }
    
    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }
    
    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }
    
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

	@Override
	protected Boolean fetch(String... params) {
		String userId = MyApplication.commManager.userId;
		// An empty or missing user id is replaced by a fixed fallback. Unlike in the card tasks,
		// the shared comm manager is left unchanged.
		if (StringUtils.isEmpty(userId)) {
			userId = "bank888";
		}
		CreateOrderBdRequest request = new CreateOrderBdRequest();
		request.setShopId("20002");
		request.setUserId(userId);
		// A null phone number is left off the request instead of being set to null.
		if (phoneNumber != null) {
			request.setPhoneNumber(phoneNumber);
		}
		request.setSalesProdId(salesProdId);
		request.setAbType(abType);
		request.setSalesType(salesType);
		response = request.getResponse();
		return response.isSuccess();
	}
	
    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
