/*
 * Cancel callback of the old-client dialog: a ticked checkbox turns the old-client check off, and
 * control then passes to showKefuPrompt.
 */
package com.ct.client.common;

import com.ct.client.widget.DismissCallback;

class UpdateCancelListener implements DismissCallback {

	final OldClientChecker owner;
	UpdateCancelListener(OldClientChecker owner){
		this.owner = owner;
	}

	@Override
	public void onClose() {
		if (owner.dialog.isCheckBoxChecked())
			PreferenceUtil.setOldClientCheckEnabled(owner.context, false);
		owner.showKefuPrompt();
	}
}
