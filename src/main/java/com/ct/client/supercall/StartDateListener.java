/*
 * Turns the picked start date into year, month and day text and calls submitNextDay; cancelling
 * does nothing.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.LunarDate;

class StartDateListener implements DatePickerCallback {
	final VirtualNoCallTimeNewActivity activity;

	StartDateListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(LunarDate leanDate) {
		String year = leanDate.getYear() + "";
		// Zero-padding gives two digits, so month 3 and day 7 become "03" and "07".
		String month = String.format("%02d", leanDate.getMonth());
		String day = String.format("%02d", leanDate.getDay());
		activity.startDate = year + month + day;
		activity.submitNextDay();
	}

	@Override
	public void onCancel() {

	}
}
