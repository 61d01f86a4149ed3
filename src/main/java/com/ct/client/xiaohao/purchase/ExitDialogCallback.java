/*
 * Dialog back-press action that shuts the main contacts screen through the shared ContactsMain
 * instance; CheckPhoneNextListener installs it.
 */
package com.ct.client.xiaohao.purchase;

import com.ct.client.widget.callback.ActionCallback;
import com.ct.client.xiaohao.activity.ContactsMain;

class ExitDialogCallback implements ActionCallback {
	final CheckPhoneNextListener parent;

	ExitDialogCallback(CheckPhoneNextListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCallback() {
		ContactsMain.instance.closeMain();
	}
}
