/*
 * Handles the reply to a prepaid-card top-up. On success it sets a static flag on the main
 * recharge screen, converts the credited value and the remaining balance from fen to yuan strings,
 * and opens the success screen through the owning fragment. On failure it toasts the error text.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.FCInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class ChargeSuccessCallback implements ResultCallback
{
	final ServiceTokenCallback owner;
	final Activity activity;
	final String phoneNumber;
	
	ChargeSuccessCallback(ServiceTokenCallback serviceTokenCallback, Activity activity, String phoneNumber){
		owner=serviceTokenCallback;
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void onSuccess(Object javaBean)
	{

        // Set before the success screen starts, so the flag is already true by the time that
        // screen opens.
        ReChargeMainActivity.fromKefuStatic = true;
        FCInfoResponse response = (FCInfoResponse) javaBean; 
        // For example, a voucherValue of 5000 becomes 50.00; a value that fails to parse becomes
        // the 0元 default.
        String calls = ServiceTokenCallback.formatFee(response.voucherValue);
        String feeLeft = ServiceTokenCallback.formatFee(response.destinationBalance);
        Intent intent = new Intent(activity , ReChargeSuccessActivity.class);
        intent.putExtra("VCResSerial", response.fCResSerial);
        intent.putExtra("calls", calls);
        intent.putExtra("feeLeft", feeLeft);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("chargeType", "1");
        owner.startActivity(intent);
      
	}
		
	@Override
	public void onFailure(Object javaBean)
	{
		String errorDesc = (String) javaBean;
        ToastUtil.makeText(activity, errorDesc, Toast.LENGTH_LONG).show();
	}
	
};
