/*
 * Opens the share records activity's filter popup on any click of the view it is attached to.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

class ShareRecordsClickListener implements View.OnClickListener {
	final ShareRecordsActivity activity;
	
	ShareRecordsClickListener(ShareRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showFilterPopup();
	}

}
