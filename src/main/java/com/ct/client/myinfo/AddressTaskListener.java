/*
 * Receives the consignee-address query result and switches the screen between the list and the
 * empty hint.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the address list from the query result; an empty result or a failure shows the empty hint.
 */
class AddressTaskListener implements ResultCallback {

	final MyAddressActivity activity;

	AddressTaskListener(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		GetConsigneeAddressResponse response = (GetConsigneeAddressResponse) result;
		activity.fillAddressList(response.items);
		activity.adapter.notifyDataSetChanged();
		// The size check runs after fillAddressList, so it sees whatever rows that fill left in
		// addressData.
		if (activity.addressData.size() == 0) {
			activity.emptyTextView.setVisibility(View.VISIBLE);
			activity.addressListView.setVisibility(View.GONE);
		} else {
			activity.emptyTextView.setVisibility(View.GONE);
			activity.addressListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Object result) {
		// Rows already held are kept; only the list is hidden behind the hint.
		activity.emptyTextView.setVisibility(View.VISIBLE);
		activity.addressListView.setVisibility(View.GONE);
	}
}
