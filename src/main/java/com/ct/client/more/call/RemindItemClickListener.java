package com.ct.client.more.call;

import android.view.View;
import android.widget.AdapterView;

/**
 * Attached to the history list. Tapping a row has no effect.
 */
class RemindItemClickListener implements AdapterView.OnItemClickListener {
	final CallRemindActivity activity;

	RemindItemClickListener(CallRemindActivity paramCallRemindActivity) {
		this.activity = paramCallRemindActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
	}
}
