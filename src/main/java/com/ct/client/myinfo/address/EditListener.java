/*
 * Click handler for a row's edit button: it posts message 11 with arg2 11, which the owner reads
 * as an edit request for that position.
 */
package com.ct.client.myinfo.address;

import android.view.View;

class EditListener implements View.OnClickListener {
	private final AddressAdapter adapter;
	private final int position;

	EditListener(AddressAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.sendMessage(11, position, 11);
	}
}
