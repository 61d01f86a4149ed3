/*
 * Makes the prepayment package check boxes act like radio buttons. Checking one records its code
 * and price, unchecks the previous box and updates the total. Unchecking the current box checks it
 * again, so one stays selected once chosen.
 */
package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class SelfPackageCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageCheckListener(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PackageItem item = (PackageItem) buttonView.getTag();
			activity.ycCode = item.getCode();
			if (activity.prepayCheckBox != null
					&& activity.prepayCheckBox != (CheckBox) buttonView) {
				CheckBox previous = activity.prepayCheckBox;
				// The new box is stored before the old one is unchecked, so the nested call for
				// the old box no longer matches and is allowed to uncheck.
				activity.prepayCheckBox = (CheckBox) buttonView;
				previous.setChecked(false);
			}
			activity.prepayCheckBox = (CheckBox) buttonView;
			try {
				activity.packageChosen = true;
				// If the price fails to parse, the amount and total are not updated, but
				// packageChosen has already been set.
				activity.ycAmount = Double.parseDouble(item.getPrice());
				activity.cashPayment = activity.ycAmount;
				activity.updateTotalPrice();
			} catch (Exception e) {

			}
		} else {
			if (activity.prepayCheckBox == (CheckBox) buttonView)
				buttonView.setChecked(true);
		}
	}
}
