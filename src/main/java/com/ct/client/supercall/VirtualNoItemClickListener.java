/*
 * Takes the "no" value from the tapped grid item and makes it the buy screen's selected number.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;

import java.util.Map;

class VirtualNoItemClickListener implements AdapterView.OnItemClickListener {
	final BuyVirtualNumberActivity activity;

	VirtualNoItemClickListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg3) {
		Logger.log("mGvNos  OnItemClickListener:: + " + index + "; no="
				+ ((Map) activity.numberItems.get(index)).get("no"));

		// Each entry of numberItems is read as a Map and its "no" value is converted to a string.
		activity.setSelectedNumber(((Map) activity.numberItems.get(index)).get("no").toString());
	}
}
