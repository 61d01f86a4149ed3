/*
 * Closes the hosting activity when the toolbar back button, which onViewCreated wires to this
 * listener, is tapped.
 */
package com.ct.client.promotion.phonenum;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	private final PhoneNumDetailFragment fragment;

	BackClickListener(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
