/*
 * Puts the whole adapter, not just one row, into DELETE mode, so every row shows its delete button
 * on the next redraw.
 */
package com.ct.client.flowservice;

import android.view.View;

class EditorDeleteClickListener implements View.OnClickListener {
	final FlowAlarmAdapter adapter;

	EditorDeleteClickListener(final FlowAlarmAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.mode = FlowAlarmAdapter.Mode.DELETE;
		adapter.notifyDataSetChanged();
	}
}
