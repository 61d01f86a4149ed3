/*
 * Closes whichever dialog the fragment's imageDialog field holds at click time, which is the most
 * recently built one.
 */
package com.ct.client.phonenum;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final IdCardFragment fragment;
	DismissClickListener(IdCardFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		fragment.imageDialog.dismiss();
	}
}
