/*
 * Handles the keyboard action on the phone input. An entry whose trimmed length is not exactly 11
 * shows the phonenum_no_enough message; an 11-character entry submits the registration.
 */
package com.ct.client.recommend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ct.client.R;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
	final RecommendManager manager;
	PhoneEditorActionListener(RecommendManager manager) {
		this.manager = manager;
	}
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (manager.dialog.getPhoneInput().getText().toString().trim().length() != 11) {
            manager.showToast(manager.activity.getResources().getString(R.string.phonenum_no_enough));
        } else {
        	manager.submitRegister();
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false;
	}
}
