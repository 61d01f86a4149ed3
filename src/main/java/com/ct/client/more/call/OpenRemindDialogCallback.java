/*
 * Confirm action of ServiceListAdapter's dialog; opens CallRemindActivity through the adapter,
 * using the adapter's own context.
 */
package com.ct.client.more.call;

import com.ct.client.widget.callback.ActionCallback;

class OpenRemindDialogCallback implements ActionCallback {
	final ServiceListAdapter adapter;

	OpenRemindDialogCallback(ServiceListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCallback() {
		this.adapter.openCallRemind();
	}
}
