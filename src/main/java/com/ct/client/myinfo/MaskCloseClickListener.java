/*
 * Closes the sign-in mask activity when the view this listener is attached to is clicked.
 */
package com.ct.client.myinfo;

import android.view.View;

class MaskCloseClickListener implements View.OnClickListener {
	final MySignInMaskActivity activity;
	MaskCloseClickListener(MySignInMaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
