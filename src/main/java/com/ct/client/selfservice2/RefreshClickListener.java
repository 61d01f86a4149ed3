/*
 * Retry click handler: each tap reruns loadBusinessData on the activity it holds.
 */
package com.ct.client.selfservice2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
	final MyBusinessActivity activity;
	RefreshClickListener(MyBusinessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadBusinessData();
	}
}
