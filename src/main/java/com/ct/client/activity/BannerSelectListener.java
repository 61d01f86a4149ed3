/*
 * Stores each new gallery selection in MainActivity.galleryStartPosition, whether it came from a
 * fling or from automatic scrolling.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the position of the banner item shown.
 */
class BannerSelectListener implements AdapterView.OnItemSelectedListener {
	final MainActivity activity;

	BannerSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.galleryStartPosition = position;
	}

	/**
	 * When the selection is cleared, the last stored position is kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
