/*
 * Cancel callback of the kefu prompt, whose onClose starts the system uninstall of the owner's
 * kefu package.
 */
package com.ct.client.common;

import com.ct.client.widget.DismissCallback;

class UninstallListener implements DismissCallback {

	final OldClientChecker owner;
	UninstallListener(OldClientChecker owner){
		this.owner = owner;
	}

	@Override
	public void onClose() {
		owner.uninstallPackage(owner.kefuApp.packageName);
	}
}
