package com.ct.client.widget.calendarFragment;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps the picked day for doQuery and updates the paging arrows when the month changes.
 */
class DateSelectListener implements PhoneStatusRetry {

	final MyCaldroidActivity activity;

	DateSelectListener(MyCaldroidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectDate(Date date, View view) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		activity.selectedYear = calendar.get(Calendar.YEAR);
		activity.selectedMonth = calendar.get(Calendar.MONTH) + 1;
		activity.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void onChangeMonth(int month, int year) {
		activity.updateNavigationButtons(year, month);
	}
}
