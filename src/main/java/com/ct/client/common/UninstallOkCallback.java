/*
 * Confirm handler for the old-app dialog: a ticked box turns off future prompts, each found old
 * app gets an uninstall request, then the second prompt runs.
 */
package com.ct.client.common;

import com.ct.client.widget.callback.ActionCallback;

class UninstallOkCallback implements ActionCallback {
	final OldAppDetector owner;

	UninstallOkCallback(OldAppDetector owner) {
		this.owner = owner;
	}

	@Override
	public void onCallback() {
		if(owner.dialog.isChecked()){
			PreferenceUtil.setOldAppPromptEnabled(owner.context, Boolean.valueOf(false));
		}
		
		owner.uninstallOldApps();
		owner.promptUninstallTianyi();
	}
}
