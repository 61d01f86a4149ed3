/*
 * Confirm callback of the old-client dialog: it honours the checkbox as the cancel path does, then
 * starts uninstalls of all installed known apps before passing to showKefuPrompt.
 */
package com.ct.client.common;

import com.ct.client.widget.DismissCallback;

class UpdateConfirmListener implements DismissCallback {

	final OldClientChecker owner;
	UpdateConfirmListener(OldClientChecker owner){
		this.owner = owner;
	}
	
	@Override
	public void onClose() {
		if (owner.dialog.isCheckBoxChecked())
			PreferenceUtil.setOldClientCheckEnabled(owner.context, false);
		owner.uninstallInstalledApps();
		owner.showKefuPrompt();
	}
}
