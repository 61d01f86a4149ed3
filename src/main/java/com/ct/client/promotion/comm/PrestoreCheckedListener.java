package com.ct.client.promotion.comm;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

/**
 * Card grid listener of EditUIMTypeActivity: a checked card size (code in the price slot, name in
 * the text) becomes the selected card.
 */
class PrestoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final EditUIMTypeActivity activity;

	PrestoreCheckedListener(EditUIMTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PackageOption option = (PackageOption) buttonView.getTag();
			activity.uimInfo.uimCode = option.getPrice();
			activity.uimInfo.cardType = option.getText();
		}
	}
}
