/*
 * Starts a delete request for a bound row's time entry when its delete button is clicked, with a
 * loading indicator shown. DeleteCallTimeCallback receives the result and updates the adapter.
 */
package com.ct.client.supercall;

import android.view.View;

import com.ct.client.communication.task.DelCallTimeTask;

class DeleteCallTimeListener implements View.OnClickListener {

	final CallTimeListAdapter adapter;
	final CallTimeInfo item;
	final int position;

	DeleteCallTimeListener(CallTimeListAdapter adapter, CallTimeInfo item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DelCallTimeTask task = new DelCallTimeTask(adapter.context);
		task.setShowLoading(true);
		task.setTimeId(item.getCallTimeId());
		task.setCallback(new DeleteCallTimeCallback(this));
		task.start();
	}

}
