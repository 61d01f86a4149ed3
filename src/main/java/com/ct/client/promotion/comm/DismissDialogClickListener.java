/*
 * Closes the access-network activity's preview dialog when the bound view is clicked.
 */
package com.ct.client.promotion.comm;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
	final AccessNetworkInfoActivity activity;
	DismissDialogClickListener(AccessNetworkInfoActivity activity){
		this.activity = activity;
	}
	public void onClick(View view) {
		activity.previewDialog.dismiss();
	}
}
