/*
 * Click handler that sets the activity's time type to "0" and submits at once through
 * submitForbidDate, with no time picker shown first.
 */
package com.ct.client.supercall;

import android.view.View;

// 类型“0”点击监听
class DisableNumberClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;
	DisableNumberClickListener(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		activity.timeType = "0";
		activity.submitForbidDate(); 
	}
}
