/*
 * Shows a tip under the phone field when the typed number equals the logged-in user's number: the
 * owed amount if there is one, otherwise the balance. The tip is hidden first on every change, so
 * any other number leaves it hidden.
 */
package com.ct.client.recharge;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;

class PhoneTextWatcher implements TextWatcher {
    
    final ServiceTokenCallback owner;
    
    PhoneTextWatcher(ServiceTokenCallback serviceTokenCallback){
    	owner=serviceTokenCallback;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        
        owner.feeTipText.setVisibility(View.GONE);
        try {
            String phoneText = s.toString();
            if(!StringUtils.isEmpty(phoneText)) {
                if(phoneText.equals(MyApplication.commManager.phoneNumber)) {
                	
                	
                	try {
	                	// Amounts are rounded up only for this test. A shouldCharge of 0.2 gives 1
	                	// and shows the owed tip with the raw 0.2, while 0 falls through to the
	                	// balance branch.
	                	Double fee = Math
								.ceil(Double.valueOf(MyApplication.commManager.shouldCharge));
	                   if(fee > 0) {
	                       String oldFee = "<font color='#cfcfcf'>欠费</font><font color='#f3910a'>" + MyApplication.commManager.shouldCharge + "</font><font color='#cfcfcf'>元</font>";
	                       owner.feeTipText.setText(Html.fromHtml(oldFee));
	                       owner.feeTipText.setVisibility(View.VISIBLE);
	                    } else {
	                    	fee = Math
									.ceil(Double.valueOf(MyApplication.commManager.balance));
		                   // A balance of -1.5 rounds up to -1 and shows nothing. A null or
		                   // unparsable amount throws and is caught below, which also leaves the
		                   // tip hidden.
		                   if(fee >= 0) {
		                       String oldFee = "<font color='#cfcfcf'>余额</font><font color='#f3910a'>" + MyApplication.commManager.balance + "</font><font color='#cfcfcf'>元</font>";
		                       owner.feeTipText.setText(Html.fromHtml(oldFee));
		                       owner.feeTipText.setVisibility(View.VISIBLE);
		                    }
	                   }
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
