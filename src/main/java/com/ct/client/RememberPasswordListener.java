/*
 * Clears any stored password as soon as the remember box is unticked. Ticking it stores nothing
 * here; LoginCallback saves the password after a successful login.
 */
package com.ct.client;

import android.widget.CompoundButton;

import com.ct.client.common.PreferenceUtil;

class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {
	final SwitchUserActivity activity;

	RememberPasswordListener(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked)
			PreferenceUtil.savePassword(activity.activity, (String) null);
	}
}
