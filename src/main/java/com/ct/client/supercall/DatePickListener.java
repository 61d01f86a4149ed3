/*
 * Callback a DateWheelDialog uses to report either a picked date or a cancel.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.LunarDate;

interface DatePickListener {
	void onDatePicked(LunarDate date);
	void onCancel();
}
