/*
 * Delegates to the static PhoneNumActivity.launchFree helper, passing the caller's context
 * unchanged.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.phonenum.PhoneNumActivity;

final class PhoneNumSettingAction implements MenuAction {
	@Override
	public void run(Context context) {
		PhoneNumActivity.launchFree(context);
	}
}
