/*
 * Forwards taps on the confirm button to onConfirmClick, which checks the selections before
 * submitting the order.
 */
package com.ct.client.promotion.phonenum;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	private final PhoneNumDetailFragment fragment;

	ConfirmClickListener(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.onConfirmClick();
	}
}
