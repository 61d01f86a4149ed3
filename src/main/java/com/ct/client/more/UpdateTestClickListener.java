/*
 * Tap handler for the update button in UpdateTestActivity; its onClick takes no action.
 */
package com.ct.client.more;

import android.view.View;

class UpdateTestClickListener implements View.OnClickListener {
	final UpdateTestActivity activity;

	UpdateTestClickListener(UpdateTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
