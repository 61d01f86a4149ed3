/*
 * Keeps the fragment's amount in step with the custom amount field, hiding the amount overlay on
 * every edit and redrawing the result text.
 */
package com.ct.client.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ct.client.common.util.StringUtils;

class FeeTextWatcher implements TextWatcher {
	
	final ServiceTokenCallback owner;
	
    FeeTextWatcher(ServiceTokenCallback serviceTokenCallback){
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
        try {
        	owner.feeLayout.setVisibility(View.GONE);
            
            String fee = s.toString();
            if(!StringUtils.isEmpty(fee)) {
                
                // Non-digit text or text beyond the int range throws NumberFormatException, which
                // is caught below and leaves the previous amount. Typing 30 gives feeAmount 30 and
                // a total of 30.0.
                owner.feeAmount = Integer.valueOf(fee);
                owner.feeValue = owner.feeAmount * 1f;
                
                owner.updateResultText(owner.payType, String.valueOf(owner.feeValue));
            } else {
                // Empty text zeroes the amount only while the field has focus, so code that clears
                // the field after clearFocus keeps the preset amount.
                if(owner.feeEdit.isFocused()) {
                    owner.feeAmount = 0;
                    owner.feeValue = 0f;
                    owner.updateResultText(owner.payType, String.valueOf(owner.feeValue));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
};
