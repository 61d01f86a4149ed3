package com.ct.client.view;

import android.content.Intent;
import android.view.View;

import com.ct.client.MainActivity;

/**
 * The home button goes back to the main screen, closing the screens above it.
 */
class HomeClickListener implements View.OnClickListener {
	final TopLayout layout;

	HomeClickListener(TopLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(layout.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		layout.activity.startActivity(intent);
	}
}
