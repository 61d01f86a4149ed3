/*
 * Close-button action of the delete confirmation dialog: it dismisses the fragment's dialog
 * without deleting.
 */
package com.ct.client.myinfo.address;

import com.ct.client.widget.callback.ActionCallback;

class CancelCallback implements ActionCallback {
	private final AddressListFragment fragment;

	CancelCallback(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCallback() {
		fragment.dialog.dismiss();
	}

}
