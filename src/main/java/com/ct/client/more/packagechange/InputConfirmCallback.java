/*
 * Sure-button callback of the user-info dialog: it reads the name and ID number from that dialog
 * when pressed and forwards them, with the tapped index, to showChangeConfirm.
 */
package com.ct.client.more.packagechange;

import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.callback.ActionCallback;

class InputConfirmCallback implements ActionCallback{
	final PackageChangeActivity activity;
	final int index;
	final BaseDialog dialog;

	InputConfirmCallback(PackageChangeActivity activity_,int index_,BaseDialog dialog_){
		activity = activity_;
		index = index_;
		dialog=dialog_;
	}

	@Override
	public void onCallback() {
		activity.showChangeConfirm(index,dialog.getName(),dialog.getIdNumber());
	}
}
