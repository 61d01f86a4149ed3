package com.ct.client.phonenum;

import android.view.View;
import android.widget.CheckBox;

/**
 * Favorite box of a FavoritePhoneNumAdapter row: unchecking removes the number from the
 * favorites, checking it again adds it back.
 */
class FavoriteBoxClickListener implements View.OnClickListener {
	final FavoritePhoneNumAdapter adapter;
	final PhoneNumOrderInfo number;

	FavoriteBoxClickListener(FavoritePhoneNumAdapter adapter, PhoneNumOrderInfo number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		boolean checked = ((CheckBox) v).isChecked();
		number.setSelected(checked);
		adapter.updateFavorite(checked, number);
		adapter.refreshList();
	}
}
