/*
 * Handles a package row tap by opening the user-info dialog for that position, which later picks
 * the package at the same adapter index.
 */
package com.ct.client.more.packagechange;

import android.view.View;
import android.widget.AdapterView;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
	final PackageChangeActivity outerActivity;

	PackageItemClickListener(PackageChangeActivity packageChangeActivity) {
		outerActivity = packageChangeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		outerActivity.showUserInfoDialog(position);
	}
}
