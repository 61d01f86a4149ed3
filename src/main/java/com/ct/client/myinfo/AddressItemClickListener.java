/*
 * Copies the tapped row's fields into an intent, then either opens ModifyAddrActivity with request
 * code 1 or hands the intent back as RESULT_OK and finishes.
 */
package com.ct.client.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A tap opens the edit screen (ITEM_TYPE 0, also when the extra is missing) or returns the tapped
 * address to the caller.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final MyAddressActivity activity;

	AddressItemClickListener(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> addr = activity.addressData.get(position);
		Intent intent = new Intent();
		// Each value passes through String.valueOf, so a key absent from the row is sent as the
		// text "null", not left out.
		String[] keys = { "username", "provincename", "cityname", "flag", "countryname", "address", "custelnum",
				"CusMobile", "PostCode", "CusEmail", "provincecode", "citycode", "addressid" };
		for (String key : keys) {
			intent.putExtra(key, String.valueOf(addr.get(key)));
		}
		if (activity.itemType == 0) {
			intent.setClass(activity, ModifyAddrActivity.class);
			activity.startActivityForResult(intent, 1);
		} else {
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
