package com.ct.client.phonenum;

import android.view.View;

/**
 * Tap on one side of a PhoneNumGridAdapter row: that number becomes the selection.
 */
class NumberClickListener implements View.OnClickListener {
	final PhoneNumGridAdapter adapter;
	final PhoneNumOrderInfo number;

	NumberClickListener(PhoneNumGridAdapter adapter, PhoneNumOrderInfo number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		adapter.selectNumber(number);
	}
}
