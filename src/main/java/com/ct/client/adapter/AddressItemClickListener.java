/*
 * Row click on an address: like the radio-button listener, but always marks this row checked after
 * clearing all others, then redraws and records the selected position.
 */
package com.ct.client.adapter;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {

	final AddressAdapter owner;

	final int position;

	AddressItemClickListener(AddressAdapter addressadapter, int i) {
		super();
		this.owner = addressadapter;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		owner.defaultSelected = false;
		for (String s : owner.checkedStates.keySet()) {
			owner.checkedStates.put(s, false);
		}
		
		owner.checkedStates.put(String.valueOf(position), true);
		owner.notifyDataSetChanged();
		owner.selectedPosition = position;
	}
}
