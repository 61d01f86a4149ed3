/*
 * Applies the same 11-character check when the confirm button is tapped. On a bad length it also
 * hides the soft keyboard before the phonenum_no_enough toast, and on a good length it submits the
 * registration.
 */
package com.ct.client.recommend;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

class PhoneSubmitClickListener implements View.OnClickListener {
	final RecommendManager manager;
	PhoneSubmitClickListener(RecommendManager manager) {
		this.manager = manager;
	}
	@Override
	public void onClick(View v) {
		if (manager.dialog.getPhoneInput().getText().toString().trim().length() != 11) {
			Toolkits.hideKeyboardForView(manager.activity, manager.dialog.getPhoneInput());
			manager.showToast(manager.activity.getResources().getString(R.string.phonenum_no_enough));
		} else {
			manager.submitRegister();
		}
	}
}
