/*
 * Confirm action of the delete dialog: it starts the server delete of the address it was built
 * with.
 */
package com.ct.client.myinfo.address;

import com.ct.client.widget.callback.ActionCallback;

class ConfirmDeleteCallback implements ActionCallback {
	private final Address address;
	private final AddressListFragment fragment;
	ConfirmDeleteCallback(AddressListFragment fragment,Address address) {
		this.fragment = fragment;
		this.address = address;
	}

	@Override
	public void onCallback() {
		fragment.deleteAddress(address);
	}

}
