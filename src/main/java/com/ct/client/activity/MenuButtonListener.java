package com.ct.client.activity;

import android.view.View;

/**
 * The menu button opens or closes the popup menu.
 */
class MenuButtonListener implements View.OnClickListener {
	final MainActivity activity;

	MenuButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onMenuOpened(0, null);
	}
}
