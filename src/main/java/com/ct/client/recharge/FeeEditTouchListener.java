/*
 * Touching the custom amount field drops every preset button selection. If the field is empty, it
 * also zeroes the amount and shows a total of 0.0.
 */
package com.ct.client.recharge;

import android.view.MotionEvent;
import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;

class FeeEditTouchListener implements View.OnTouchListener {
	
	final ServiceTokenCallback owner;
	
	FeeEditTouchListener(ServiceTokenCallback serviceTokenCallback){
		owner=serviceTokenCallback;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        
        Logger.print("feeEditText onTouch:" + owner.feeEdit.getText().toString());
        owner.clearDiscountSelection();
        if(StringUtils.isEmpty(owner.feeEdit.getText().toString())) {
            owner.feeAmount = 0;
            owner.feeValue = 0f;
            owner.updateResultText(owner.payType, String.valueOf(owner.feeValue));
        }
        
        // Returning false lets the field handle the touch normally, so focus and cursor placement
        // still work.
        return false;
    }
};
