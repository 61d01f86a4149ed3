/*
 * Passes the test screen's context to AddressBookManager.getPhoneAccounts when clicked. The
 * returned value is discarded, so the click only exercises the call.
 */
package com.ct.client.test;

import com.ct.client.addressbook.AddressBookManager;

class InvokeAddressBookAction implements TestActivity.ClickAction {

	InvokeAddressBookAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Any result or failure stays inside AddressBookManager, because nothing here reads it.
		AddressBookManager.getPhoneAccounts(activity.context);
	}
}
