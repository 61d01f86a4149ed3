/*
 * Radio-button click on an address row: clears the first-row default and every stored flag, stores
 * this row's flag from the button's current checked state, redraws the list and records the
 * position.
 */
package com.ct.client.adapter;

import android.view.View;
import android.widget.RadioButton;

class AddressCheckListener implements View.OnClickListener {

	final AddressAdapter owner;

	final int position;
	
	final RadioButton checkBox;

	AddressCheckListener(AddressAdapter addressadapter, int i, RadioButton radiobutton) {
		super();
		this.owner = addressadapter;
		this.position = i;
		this.checkBox = radiobutton;
	}

	@Override
	public void onClick(View view) {
		owner.defaultSelected = false;
		for (String s : owner.checkedStates.keySet()) {
			owner.checkedStates.put(s, false);
		}
		owner.checkedStates.put(String.valueOf(position),  checkBox.isChecked());
		owner.notifyDataSetChanged();
		owner.selectedPosition = position;
	}
}
