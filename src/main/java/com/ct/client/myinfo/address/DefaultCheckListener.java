/*
 * Click handler for a row's default check box: it passes the state the click produced, plus the
 * row's address and position, to the adapter, which decides whether to request a default change.
 */
package com.ct.client.myinfo.address;

import android.view.View;
import android.widget.CheckBox;

class DefaultCheckListener implements View.OnClickListener {
	private final Address address;
	private final int position;
	private final AddressAdapter adapter;
	DefaultCheckListener(AddressAdapter adapter,Address address, int position) {
		this.adapter = adapter;
		this.address = address;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		boolean ischecked = checkBox.isChecked();
		adapter.onDefaultChecked(address,position, checkBox,ischecked);
	}
}
