/*
 * Opens the service protocol screen for a result under request code 1024.
 * RealNameFragment.onActivityResult matches that code to tick the agreement checkbox.
 */
package com.ct.client.xiaohao.purchase;

import android.content.Intent;
import android.view.View;

import com.ct.client.phonenum.PhoneProtocolActivity;

class ProtocolClickListener implements View.OnClickListener {
	final RealNameFragment fragment;

	ProtocolClickListener(RealNameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), PhoneProtocolActivity.class);
		fragment.startActivityForResult(intent,
				1024);
	}
}
