/*
 * Date picker result that stores the picked date on the activity as endDate and then calls
 * submitCallTime. Cancelling does nothing.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.LunarDate;

// 结束日期选择回调
class EndDateCallback implements DatePickListener {
	final VirtualNoCallTimeNewActivity activity;
	EndDateCallback(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onDatePicked(LunarDate date) {
		String y = date.getYear() + "";
		// Month and day are zero-padded to two digits and the year is not padded, so month 3 and
		// day 7 become "03" and "07" after the year.
		String m = String.format("%02d", date.getMonth());
		String d = String.format("%02d", date.getDay());
		activity.endDate = y + m + d;
		activity.submitCallTime();
	}
	@Override
	public void onCancel() {}
}
