package com.ct.client.phonenum;

import android.view.View;
import android.widget.CheckBox;

/**
 * Favorite box of one side of a PhoneNumGridAdapter row: a checked box adds the number to the
 * temporary favorites, unless they are full, and an unchecked box removes it.
 */
class NumberFavoriteClickListener implements View.OnClickListener {
	final PhoneNumGridAdapter adapter;
	final PhoneNumOrderInfo number;

	NumberFavoriteClickListener(PhoneNumGridAdapter adapter, PhoneNumOrderInfo number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		CheckBox box = (CheckBox) v;
		if (box.isChecked() && FavoritePhoneNumActivity.isFull()) {
			box.setChecked(false);
			adapter.showFavoriteFullDialog();
			return;
		}
		number.setSelected(box.isChecked());
		adapter.updateFavorite(box.isChecked(), number);
		adapter.refreshList();
	}
}
