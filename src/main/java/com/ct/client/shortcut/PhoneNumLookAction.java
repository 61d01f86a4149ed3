/*
 * Delegates to the static PhoneNumActivity.launchTop helper, passing the caller's context
 * unchanged.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.phonenum.PhoneNumActivity;

final class PhoneNumLookAction implements MenuAction {
	@Override
	public void run(Context context) {
		PhoneNumActivity.launchTop(context);
	}
}
