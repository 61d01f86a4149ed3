/*
 * Click handler that sets the activity's time type to "1" and then calls pickRestrictedTime to
 * choose a time.
 */
package com.ct.client.supercall;

import android.view.View;

// 类型“1”点击监听，随后选择开始时间
class EnableNumberClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;
	EnableNumberClickListener(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		activity.timeType = "1";
		activity.pickRestrictedTime();
	}
}
