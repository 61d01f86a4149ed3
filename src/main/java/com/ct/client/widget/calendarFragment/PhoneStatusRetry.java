package com.ct.client.widget.calendarFragment;

import android.view.View;

import java.util.Date;

/**
 * 日历控件的监听：选中某天、切换月份。
 */
public interface PhoneStatusRetry {

	/** A day cell that is not disabled was clicked. */
	void onSelectDate(Date date, View view);

	/** The shown month changed; month is 1-based. */
	void onChangeMonth(int month, int year);
}
