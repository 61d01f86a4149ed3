/*
 * Dismiss callback whose onClose does nothing, used as the confirm action of the kefu prompt.
 */
package com.ct.client.common;

import com.ct.client.widget.DismissCallback;

class NoOpListener implements DismissCallback {

	final OldClientChecker owner;
	NoOpListener(OldClientChecker owner){
		this.owner = owner;
	}

	@Override
	public void onClose() {}
}
