/*
 * Opens a TimeWheelDialog preset to the row's end hour and minute, passing false as the second
 * argument where StartTimeClickListener passes true. EndTimeResultListener keeps this listener so
 * it can reach the adapter and the row position.
 */
package com.ct.client.flowservice;

import android.view.View;

class EndTimeClickListener implements View.OnClickListener {
	final FlowAlarmAdapter adapter;
	final TimeRange item;
	final int position;

	EndTimeClickListener(final FlowAlarmAdapter adapter,
			final TimeRange item, final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		TimeWheelDialog dialog = new TimeWheelDialog(adapter.context, false,
				item.getEndHour(), item.getEndMinute());
		dialog.setListener(new EndTimeResultListener(this));
		dialog.show();
	}
}
