/*
 * Callback for the cloud summary request that only logs success or failure; the result object is
 * ignored in both cases.
 */
package com.ct.client.addressbook;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class CloudSummaryCallback2 implements ResultCallback {

	final AddressBookSyncManager addressBook;

	CloudSummaryCallback2(AddressBookSyncManager addressBook) {
		this.addressBook = addressBook;
	}

	@Override
	public void onSuccess(Object object) {
		Logger.debug(addressBook.logTag, "getCloudSummary succ!");
	}

	@Override
	public void onFailure(Object object) {
		Logger.debug(addressBook.logTag, "getCloudSummary fail!");
	}

}
