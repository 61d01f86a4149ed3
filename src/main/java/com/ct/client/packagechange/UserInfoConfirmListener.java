package com.ct.client.packagechange;

import android.view.View;

import com.ct.client.widget.ConfirmDialog;

/**
 * Reads the name and ID number from the user info dialog when confirmed and shows the change
 * confirmation for the tapped row.
 */
class UserInfoConfirmListener implements View.OnClickListener {
	final PackageChangeActivity activity;
	final int position;
	final ConfirmDialog dialog;

	UserInfoConfirmListener(PackageChangeActivity activity, int position, ConfirmDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.showPackageConfirm(position, dialog.getName(), dialog.getIdNumber());
	}
}
