/*
 * Re-filters the dial page's call-log adapter with the full input text on every change; the before
 * and after callbacks do nothing. The adapter must exist before the first edit.
 */
package com.ct.client.supercall;

import android.text.Editable;
import android.text.TextWatcher;

class DialTextWatcher implements TextWatcher {
	final DialPadPage owner;

	DialTextWatcher(final DialPadPage owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
		this.owner.logAdapter.getFilter().filter(s);
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
		
	}

	@Override
	public void afterTextChanged(final Editable s) {
		
	}
}
