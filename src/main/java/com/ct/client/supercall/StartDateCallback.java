/*
 * Date picker result that stores the picked start date on the activity and then calls
 * submitNextDay. Cancelling does nothing.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.LunarDate;

// 开始日期选择回调
class StartDateCallback implements DatePickListener {
	final VirtualNoCallTimeNewActivity activity;
	StartDateCallback(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onDatePicked(LunarDate date) {
		String y = date.getYear() + "";
		// The month and day are zero-padded after the unpadded year, so month 4 becomes "04" while
		// month 11 stays "11".
		String m = String.format("%02d", date.getMonth());
		String d = String.format("%02d", date.getDay());
		activity.startDate = y + m + d;
		activity.submitNextDay();
	}
	@Override
	public void onCancel() {}
}
