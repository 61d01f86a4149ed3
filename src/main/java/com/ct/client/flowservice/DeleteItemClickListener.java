/*
 * Deletes the row at the position captured when the row was bound, tells the adapter's change
 * listener if one is set, and redraws the list.
 */
package com.ct.client.flowservice;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
	final FlowAlarmAdapter adapter;
	final int position;

	DeleteItemClickListener(final FlowAlarmAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.items.remove(position);
		if (adapter.listener != null) {
			adapter.listener.onChanged();
		}
		adapter.notifyDataSetChanged();
	}
}
