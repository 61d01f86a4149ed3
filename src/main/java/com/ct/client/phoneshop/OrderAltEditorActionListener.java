/*
 * Treats the keyboard's Done action as a request to validate and submit the order.
 */
package com.ct.client.phoneshop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class OrderAltEditorActionListener implements TextView.OnEditorActionListener {
	final PhoneShopOrderInfoActivity activity;

	OrderAltEditorActionListener(PhoneShopOrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true marks Done as handled; any other action returns false so the view's
		// default handling still runs.
		if(actionId == EditorInfo.IME_ACTION_DONE){
			activity.validateAndSubmit();
			return true;
		}
		return false;
	}
}
