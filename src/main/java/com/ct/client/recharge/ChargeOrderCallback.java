/*
 * Handles the reply to a bank-card top-up order request. On success it opens the payment
 * confirmation screen with the order details, the phone number, the amount and the fragment's
 * current pay-type label. On failure it shows the error text as a long toast.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class ChargeOrderCallback implements ResultCallback
{
	final ServiceTokenCallback owner;
	final Activity activity;
	final String phoneNumber;
	final String amount;
	
	ChargeOrderCallback(ServiceTokenCallback serviceTokenCallback, Activity activity, String phoneNumber, String amount){
		owner=serviceTokenCallback;
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this .amount = amount;
	}
	
	@Override
	public void onSuccess(Object javaBean)
	{
		// The success value must be a BanKcardInfoResponse and the failure value a String; any
		// other type throws ClassCastException at these casts.
		BanKcardInfoResponse response = (BanKcardInfoResponse) javaBean; 
        String orderId = response.orderId;
        String OrderPrice = response.orderPrice;
        String OrderCreatedDate = response.orderCreatedDate;
        Intent intent = new Intent(activity, PayConfirmActivity.class);
        
        intent.putExtra("chargeType", "1");

        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("UserId", MyApplication.commManager.userId);
        // The same amount string goes out under both calls and selectedSum.
        intent.putExtra("calls", amount);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("OrderPrice", OrderPrice);
        intent.putExtra("OrderCreatedDate", OrderCreatedDate);
        
    	// Read from the fragment when the reply arrives, so it reflects the pay type selected at
    	// that moment, not when the request started.
    	intent.putExtra("selectedType", owner.selectedTypeName);
    	intent.putExtra("selectedSum", amount);
        
        activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object javaBean)
	{
		String errorDesc = (String) javaBean;
        ToastUtil.makeText(activity, errorDesc, Toast.LENGTH_LONG).show();
	}
	
};
