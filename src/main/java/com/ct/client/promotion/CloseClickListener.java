/*
 * Closes the given promotion activity when the view it is attached to is clicked.
 */
package com.ct.client.promotion;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MyPromotionAliaActivity activity;
	CloseClickListener(MyPromotionAliaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
