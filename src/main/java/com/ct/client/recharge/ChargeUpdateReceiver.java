/*
 * Broadcast receiver that keeps the recharge fragment in step with bill updates and logins by
 * rewriting its phone field, owed-amount state and preset selection.
 */
package com.ct.client.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ct.client.common.MyApplication;

class ChargeUpdateReceiver extends BroadcastReceiver {
	
	final ServiceTokenCallback owner;
    
	ChargeUpdateReceiver(ServiceTokenCallback serviceTokenCallback){
    	owner=serviceTokenCallback;
	}
    
	@Override
	public void onReceive(Context context, Intent intent) 
    {
		if("com.ct.client.widget.hgobillupdate".equals(intent.getAction())){
			
			// After a bill update the owed amount is applied again. A field holding the user's own
			// number is cleared and refilled, so PhoneTextWatcher redraws the tip with the new
			// figures; without real-name verification the field stays empty.
			owner.applyOwedFee();
			if(MyApplication.commManager.phoneNumber.equals(owner.phoneEdit.getText().toString()))
			{
				owner.phoneEdit.setText("");
				if(MyApplication.commManager.realNameVerified)
				{
					owner.phoneEdit.setText(MyApplication.commManager.phoneNumber);
				}
			}
				
		}
		else if("ACTION_LOGIN_SUCC".equals(intent.getAction()))
		{
			owner.phoneEdit.setText("");
            if(MyApplication.commManager.realNameVerified) 
            {
            	owner.phoneEdit.setText(MyApplication.commManager.phoneNumber);
            }
            
            owner.feeTipText.setVisibility(View.GONE);
            owner.button100.setSelectedState(true);
            owner.feeEdit.setText("");
            
		}
	}
};
