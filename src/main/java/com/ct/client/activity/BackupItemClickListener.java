/*
 * Toggles AppItem.checked for the tapped row in BackupActivity's items; BackupAdapter reads this
 * flag when it draws the row.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.data.model.AppItem;

/**
 * A tap checks or unchecks the app for backup.
 */
class BackupItemClickListener implements AdapterView.OnItemClickListener {
	final BackupActivity activity;

	BackupItemClickListener(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppItem item = (AppItem) activity.items.get(position);
		item.checked = !item.checked;
		// Redraws the list so the row's check mark follows the flag just flipped.
		activity.adapter.notifyDataSetChanged();
	}
}
