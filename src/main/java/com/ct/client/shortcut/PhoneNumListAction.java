/*
 * Delegates to the static PhoneNumActivity.launchLove helper, passing the caller's context
 * unchanged.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.phonenum.PhoneNumActivity;

final class PhoneNumListAction implements MenuAction {
	@Override
	public void run(Context context) {
		PhoneNumActivity.launchLove(context);
	}
}
