/*
 * Passes non-null status data to MoreFragment.handleAdList as a regular load, with
 * isRefreshForStart false; null data is ignored.
 */
package com.zentarel.client;

import com.ct.client.communication.task.DataCallback;

class AdListCallback implements DataCallback {

	final MoreFragment fragment;
	
	AdListCallback(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Object obj) {
		
		if (obj != null) {
			fragment.handleAdList(obj, false);
		}
	}


}
