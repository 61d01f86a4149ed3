/*
 * Stores a slip switch's new checked state as the enabled flag of the row's item, then redraws so
 * the row colors follow, and notifies the change listener if one is set.
 */
package com.ct.client.flowservice;

import android.view.View;

import com.ct.client.widget.SlipButton;

class SwitchChangeListener implements SlipButton.OnSlipListener {
	final FlowAlarmAdapter adapter;
	final int position;

	SwitchChangeListener(final FlowAlarmAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onChanged(View view, boolean isChecked) {
		adapter.items.get(position).setEnabled(isChecked);
		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			adapter.listener.onChanged();
		}
	}

}
