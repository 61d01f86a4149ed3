/*
 * Reports the outcome of the date picker: the chosen LunarDate, or a cancel.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.LunarDate;

interface DatePickerCallback {

    void onDateSelected(LunarDate date);

    void onCancel();

}
