/*
 * Turns a tab click into selectTabById on the main activity, using the clicked view's own id.
 */
package com.ct.client;

import android.view.View;

class MainTabClickListener implements View.OnClickListener{

	MainTabClickListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	final MainActivity mainActivity;

	@Override
	public void onClick(View v) {
		mainActivity.selectTabById(v.getId());
	}
	
}
