/*
 * Delegates to PhoneNumActivity.launch, passing the caller's context unchanged and adding no
 * extras itself.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.phonenum.PhoneNumActivity;

final class PhoneNumHomeAction implements MenuAction {
	@Override
	public void run(Context context) {
		PhoneNumActivity.launch(context);
	}
}
