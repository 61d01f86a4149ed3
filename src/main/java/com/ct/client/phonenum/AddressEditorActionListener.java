/*
 * Submits the address form when the keyboard's Done action fires in the address input, by calling
 * the address activity's submit().
 */
package com.ct.client.phonenum;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 地址输入框监听器：提交操作
 * 
 * 
 */
class AddressEditorActionListener implements TextView.OnEditorActionListener {

	private final PhonenumOrderAddressActivity addressActivity;

	AddressEditorActionListener(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the Done action is consumed; returning false for any other action lets the system
		// handle it normally.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			addressActivity.submit();
			handled = true;
		}
		return handled;
	}
}
