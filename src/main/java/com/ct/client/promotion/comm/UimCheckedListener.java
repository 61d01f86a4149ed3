package com.ct.client.promotion.comm;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

/**
 * Prestore grid listener of EditUIMTypeActivity: a checked prestore (amount in the name slot, code
 * in the price slot, name in the text, tip in the code) becomes the selected prestore.
 */
class UimCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final EditUIMTypeActivity activity;

	UimCheckedListener(EditUIMTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PackageOption option = (PackageOption) buttonView.getTag();
			activity.uimInfo.cashSalesProdId = option.getPrice();
			activity.uimInfo.cardDesc = option.getText();
			activity.uimInfo.cashPrestore = option.getName();
			activity.setPrestoreTip(option.getCode());
		}
	}
}
