/*
 * Turns a banner tap into a MainMenuAdapter.open call.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A banner tap opens the app it shows.
 */
class BannerItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	BannerItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The modulo must use the same length as BannerAdapter's icons array, or a tap opens a
		// different item than the one shown.
		MainMenuAdapter.open(activity, position % activity.iconResIds.length);
	}
}
