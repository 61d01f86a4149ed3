package com.ct.client.map;

import android.view.View;

/**
 * The map screen's title button: back to the list screen that opened the map.
 */
class AroundTitleClickListener implements View.OnClickListener {
	final AroundPositionActivity activity;

	AroundTitleClickListener(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
