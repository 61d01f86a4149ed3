/*
 * Responds to each edit made through FlowAlarmAdapter by saving the alarms, updating visibility
 * and choosing the button state from the list size and adapter mode.
 */
package com.ct.client.flowservice;

class ListChangeHandler implements FlowAlarmAdapter.ChangeListener {
	final FlowAlarmActivity activity;

	ListChangeHandler(FlowAlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.saveAlarms();
		activity.updateVisibility();
		if (activity.alarms.size() > 0) {
			if (activity.alarmAdapter.getMode() == FlowAlarmAdapter.Mode.SWITCH) {
				activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.EDITOR);
			} else {
				activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.SAVE);
			}
		} else {
			// Once the last range is gone, the adapter returns to SWITCH and the buttons to
			// ALLGONE, so the next added range starts in switch mode.
			activity.alarmAdapter.setMode(FlowAlarmAdapter.Mode.SWITCH);
			activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.ALLGONE);
		}
	}
}
