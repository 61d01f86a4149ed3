/*
 * Gives the second address input the same behaviour as the first: pressing Done on the keyboard
 * calls the address activity's submit().
 */
package com.ct.client.phonenum;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 第二个地址输入框监听器：提交操作
 * 
 * 
 */
class AddressSecondEditorActionListener implements TextView.OnEditorActionListener {

	private final PhonenumOrderAddressActivity addressActivity;

	AddressSecondEditorActionListener(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the Done action is consumed; other action IDs return false, so default handling
		// still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			addressActivity.submit();
			handled = true;
		}
		return handled;
	}
}
