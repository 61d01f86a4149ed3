/*
 * Handles the FlowAlarmActivity buttons. Each case switches the shared alarmAdapter between modes,
 * adds a default range to activity.alarms, or picks the button state to match. Any change to the
 * list or the mode is followed by notifyDataSetChanged so the rows redraw.
 */
package com.ct.client.flowservice;

import android.view.View;

import com.ct.client.R;

class ActivityClickListener implements View.OnClickListener {
	final FlowAlarmActivity activity;

	ActivityClickListener(FlowAlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_editor:
			activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.SAVE);
			activity.alarmAdapter.setMode(FlowAlarmAdapter.Mode.EDITOR);
			activity.alarmAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_add:
			// A new range defaults to 23:00 through 06:00 and starts disabled, so it schedules
			// nothing until it is switched on.
			activity.alarms.add(new TimeRange(23, 0, 6, 0, false));
			activity.alarmAdapter.notifyDataSetChanged();
			activity.updateVisibility();
			break;
		case R.id.btn_add_first:
			activity.alarms.add(new TimeRange(23, 0, 6, 0, false));
			activity.alarmAdapter.notifyDataSetChanged();
			activity.updateVisibility();
			// The button state follows the current adapter mode: SWITCH gives EDITOR, and any
			// other mode gives SAVE.
			if (activity.alarmAdapter.getMode() == FlowAlarmAdapter.Mode.SWITCH) {
				activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.EDITOR);
			} else {
				activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.SAVE);
			}
			break;
		case R.id.btn_del_confirm:
			activity.alarmAdapter.setMode(FlowAlarmAdapter.Mode.SWITCH);
			activity.alarmAdapter.notifyDataSetChanged();
			// If the list is empty after leaving delete mode, ALLGONE is chosen instead of EDITOR.
			if (activity.alarms.size() > 0) {
				activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.EDITOR);
			} else {
				activity.setButtonMode(FlowAlarmActivity.AlarmButtonState.ALLGONE);
			}
			break;
		default:
			break;
		}
	}
}
