/*
 * Sends a successful ad-list result to MoreFragment.handleAdList as a regular load; a failure
 * leaves the current wheel and grid as they are.
 */
package com.zentarel.client;

import com.ct.client.communication.task.ResultCallback;

class AdRefreshCallback implements ResultCallback {
	
	final MoreFragment fragment;
	
	AdRefreshCallback(MoreFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object resp) {
		fragment.handleAdList(resp, false);
	}

	@Override
	public void onFailure(Object resp) {
		// nothing to do
	}

}
