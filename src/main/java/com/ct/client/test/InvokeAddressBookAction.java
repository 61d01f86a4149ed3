package com.ct.client.test;

import com.ct.client.addressbook.AddressBookManager;

class InvokeAddressBookAction implements TestActivity.ItemAction {

	InvokeAddressBookAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void run() {
		// Only dumps phone accounts through AddressBookManager; no screen is opened.
		AddressBookManager.dumpPhoneAccounts(activity.context);
	}
}
