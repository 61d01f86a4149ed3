/*
 * Turns the picked end date into year, month and day text and submits the call time; cancelling
 * the picker does nothing.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.LunarDate;

class EndDateListener implements DatePickerCallback {
	final VirtualNoCallTimeNewActivity activity;

	EndDateListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(LunarDate leanDate) {
		String year = leanDate.getYear() + "";
		// Month and day are zero-padded to two digits, so month 3 and day 7 become "03" and "07",
		// and endDate is year + "03" + "07".
		String month = String.format("%02d", leanDate.getMonth());
		String day = String.format("%02d", leanDate.getDay());
		activity.endDate = year + month + day;
		activity.submitCallTime();
	}

	@Override
	public void onCancel() {

	}
}
