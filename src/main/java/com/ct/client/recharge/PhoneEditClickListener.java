/*
 * Click listener for PrepaidCardActivity's phone field that moves the caret to the end of its
 * current text.
 */
package com.ct.client.recharge;

import android.view.View;
import android.widget.EditText;

/**
 * Puts the cursor after the number already typed.
 */
class PhoneEditClickListener implements View.OnClickListener {
	final PrepaidCardActivity activity;

	PhoneEditClickListener(PrepaidCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be an EditText, or the cast throws.
		EditText edit = (EditText) v;
		edit.setSelection(edit.getText().length());
	}
}
