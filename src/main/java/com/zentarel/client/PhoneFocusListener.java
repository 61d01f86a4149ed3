/*
 * When the phone field loses focus with its layout visible, asks the activity to confirm a channel
 * if the prefix-list check disagrees with the activity's network mode.
 */
package com.zentarel.client;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ct.client.common.LoginUtils;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final SwitchUserActivity activity;
	final LinearLayout layout;
	final EditText phoneInput;
	
	PhoneFocusListener(SwitchUserActivity activity, LinearLayout layout, EditText phoneInput){
		this.activity = activity;
		this.layout = layout;
		this.phoneInput = phoneInput;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && layout.getVisibility() == View.VISIBLE) {
			String phone = phoneInput.getText().toString().trim();
			// Only a trimmed 11-character number is checked: in own-network mode one outside the
			// prefix list goes to confirmSpecialChannel, in different-network mode one inside it
			// goes to confirmTelecomChannel.
			if (phone.length() == 11) {
				if (!activity.isDifferentNetWork && !LoginUtils.isPhoneInPrefixList(activity, phone)) {// 本网
					activity.confirmSpecialChannel(phone, null);
				} else if (activity.isDifferentNetWork && LoginUtils.isPhoneInPrefixList(activity, phone)) {// 异网
					activity.confirmTelecomChannel(phone, null);
				}
			}
		}
	}
}
