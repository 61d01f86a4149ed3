/*
 * Loads the user's saved consignee addresses into the address widget and picks one to show. The
 * default address is used when one is flagged, otherwise the first. With an empty list or on
 * failure, the no-address layout is shown in place of the default-address layout.
 */
package com.ct.client.promotion.comm;

import android.view.View;

import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

class ConsigneeAddressCallback implements ResultCallback {
	final WidgetAddressInfo widget;

	ConsigneeAddressCallback(WidgetAddressInfo widget) {
		this.widget = widget;
	}

	public void onSuccess(Object obj) {
		GetConsigneeAddressResponse response = (GetConsigneeAddressResponse) obj;
		widget.consigneeAddresses = response.items;
		if (widget.consigneeAddresses.size() != 0) {
			// Every entry whose IfDefault is "1" is selected in turn, so if several are flagged
			// the last one ends up shown.
			for (int i = 0; i < widget.consigneeAddresses.size(); i++) {
				if (widget.consigneeAddresses.get(i).IfDefault.equals("1")) {
					widget.hasSelectedAddress = true;
					widget.selectAddress(widget.consigneeAddresses,i);
				}
			}
			// Runs only when no default was flagged and hasSelectedAddress was still false. The
			// size check repeats the outer one.
			if (widget.consigneeAddresses.size() > 0 && !widget.hasSelectedAddress) {
				widget.selectAddress(widget.consigneeAddresses, 0);
				widget.hasSelectedAddress = true;
			}
		} else {
			widget.noAddressLayout.setVisibility(View.VISIBLE);
			widget.defaultAddressLayout.setVisibility(View.GONE);
		}
	}

	public void onFailure(Object obj) {
		widget.noAddressLayout.setVisibility(View.VISIBLE);
		widget.defaultAddressLayout.setVisibility(View.GONE);
	}
}
