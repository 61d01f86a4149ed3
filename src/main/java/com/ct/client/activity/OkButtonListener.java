package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * The home button goes back to the home screen.
 */
class OkButtonListener implements View.OnClickListener {
	final MainInfoListActivity activity;

	OkButtonListener(MainInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
