package com.ct.client.packagechange;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row tap asks for the user info first; the position is carried on to the confirm dialog.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final PackageChangeActivity activity;

	ItemClickListener(PackageChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showUserInfoDialog(position);
	}
}
