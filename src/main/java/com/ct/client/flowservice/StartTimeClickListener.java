/*
 * Opens a TimeWheelDialog preset to the row's start hour and minute, passing true as the second
 * argument. StartTimeResultListener keeps this listener so it can reach the adapter and the row
 * position.
 */
package com.ct.client.flowservice;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {
	final FlowAlarmAdapter adapter;
	final TimeRange item;
	final int position;

	StartTimeClickListener(final FlowAlarmAdapter adapter,
			final TimeRange item, final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		TimeWheelDialog dialog = new TimeWheelDialog(adapter.context, true,
				item.getStartHour(), item.getStartMinute());
		dialog.setListener(new StartTimeResultListener(this));
		dialog.show();
	}
}
