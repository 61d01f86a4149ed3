/*
 * Tapping the amount overlay hides it and moves focus and the cursor into the amount field
 * beneath.
 */
package com.ct.client.recharge;

import android.view.View;

class FeeViewClickListener implements View.OnClickListener {
	
	final ServiceTokenCallback owner;
	
	FeeViewClickListener(ServiceTokenCallback serviceTokenCallback){
		owner=serviceTokenCallback;
	}
	
	@Override
    public void onClick(View v) {
    	owner.feeLayout.setVisibility(View.GONE);
    	
    	String value = owner.feeAmount + "";
    	owner.feeEdit.requestFocus();
        owner.feeEdit.setFocusable(true);
        // Places the cursor after the digits of feeAmount, for example at position 2 for 13,
        // matching the text updateFeeView wrote.
        owner.feeEdit.setSelection(value.length());
        
    }
};
