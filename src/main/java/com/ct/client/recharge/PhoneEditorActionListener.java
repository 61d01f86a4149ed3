/*
 * Hides the soft keyboard and consumes the Next action from the phone field while bank payment
 * (payType 1) is selected; otherwise the default Next handling runs.
 */
package com.ct.client.recharge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ct.client.common.util.InputUtil;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
	
	final ServiceTokenCallback owner;
	
	PhoneEditorActionListener(ServiceTokenCallback serviceTokenCallback){
		owner=serviceTokenCallback;
	}
	
	@Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_NEXT && owner.payType == 1) {
            InputUtil.hideKeyboard(owner.getActivity());
            return true;
        }
        return false;
    }
};
