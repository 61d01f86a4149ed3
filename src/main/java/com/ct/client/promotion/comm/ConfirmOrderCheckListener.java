package com.ct.client.promotion.comm;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

class ConfirmOrderCheckListener implements CompoundButton.OnCheckedChangeListener{
	final ConfirmOrderInfoActivity activity;
	ConfirmOrderCheckListener(ConfirmOrderInfoActivity activity){
		this.activity = activity;
	}
	/**
	 * Each button's tag must be a PackageOption. payMethod takes its price only when it is
	 * checked.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PackageOption option = (PackageOption) buttonView.getTag();
		if (isChecked) {
			activity.payMethod = option.getPrice();
		}
	}
}
