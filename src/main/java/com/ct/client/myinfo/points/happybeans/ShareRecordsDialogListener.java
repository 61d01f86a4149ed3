/*
 * Popup-window listener for the share records activity; its show and dismiss callbacks both do
 * nothing, so neither event changes any state.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.DropDownPopupWindow;

class ShareRecordsDialogListener implements DropDownPopupWindow.PopupWindowListener {
	final ShareRecordsActivity activity;
	
	ShareRecordsDialogListener(ShareRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShow() {
	}

	@Override
	public void onDismiss() {
	}
}
