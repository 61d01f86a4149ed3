/*
 * Click handler for a row's delete button: it posts message 12 with the row position, which the
 * owner turns into a confirmation dialog.
 */
package com.ct.client.myinfo.address;

import android.view.View;

class DeleteListener implements View.OnClickListener {
	private final AddressAdapter adapter;
	private final int position;

	DeleteListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.sendMessage(12, position, 0);
	}
}
