/*
 * Closes the title bar's screen on click, hiding the soft keyboard first; the title bar's context
 * must be an Activity or the cast fails.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.view.View;

import com.ct.client.common.util.InputUtil;

class TitleBarBackListener implements View.OnClickListener {

	final CallLogTitleBar titleBar;

	TitleBarBackListener(CallLogTitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		Activity activity = (Activity) titleBar.context;
		InputUtil.hideKeyboard(activity);
		activity.finish();
	}

}
