/*
 * Receives gallery selection events without acting on them; both callbacks are empty.
 */
package com.ct.client.homepage;

import android.view.View;
import android.widget.AdapterView;

class HomeHuanItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final HomeHuanActivity owner;

	HomeHuanItemSelectedListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {

	}
}
