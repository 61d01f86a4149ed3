/*
 * Closes the activity's popup window when the menu or back key is released while the popup is
 * showing.
 */
package com.ct.client.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The menu or back key closes the popup menu.
 */
class MenuKeyListener implements View.OnKeyListener {
	final BaseActivity activity;

	MenuKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_UP counts, so the key-down half falls through, and returning true consumes
		// the release.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_UP && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
