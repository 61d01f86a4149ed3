package com.ct.client.view;

import android.view.View;

/**
 * The return button closes the screen that holds the top bar.
 */
class BackClickListener implements View.OnClickListener {
	final TopLayout layout;

	BackClickListener(TopLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.activity.finish();
	}
}
