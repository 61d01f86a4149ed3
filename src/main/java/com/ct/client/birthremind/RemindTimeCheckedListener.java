/*
 * Keeps activity.remindTime in step with the radio button checked in the reminder dialog, mapping
 * each of the dialog's five buttons to a BirthdayReminder constant. RemindConfirmClickListener
 * later reads that value.
 */
package com.ct.client.birthremind;

import android.widget.RadioGroup;

import com.ct.client.communication.CardAndRegionConfig;

class RemindTimeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final BirthRemindActivity activity;
	
	RemindTimeCheckedListener(BirthRemindActivity remindActivity) {
		activity = remindActivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Ids are compared against the dialog's own buttons; a checked id matching none of the
		// five leaves remindTime unchanged.
		if (checkedId == activity.remindDialog.getTodayButton().getId()) {
			activity.remindTime = CardAndRegionConfig.BirthdayReminder.TODAY;

		} else if (checkedId == activity.remindDialog.getBeforeThreeButton().getId()) {
			activity.remindTime = CardAndRegionConfig.BirthdayReminder.BEFORE_THREE;

		} else if (checkedId == activity.remindDialog.getBeforeOneButton().getId()) {
			activity.remindTime = CardAndRegionConfig.BirthdayReminder.BEFORE_ONE;

		} else if (checkedId == activity.remindDialog.getBeforeFiveButton().getId()) {
			activity.remindTime = CardAndRegionConfig.BirthdayReminder.BEFORE_FIVE;
			
		} else if (checkedId == activity.remindDialog.getNoButton().getId()) {
			activity.remindTime = CardAndRegionConfig.BirthdayReminder.NO;
		}
	}

}
