package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps one prepay option checked at a time, like the single-package listeners.
 */
class SelfPackageCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageCheckListener(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			PackageItem obj = (PackageItem) arg0.getTag();
			activity.ycCode = obj.getCode();
			if (activity.prepayCheckBox != null
					&& activity.prepayCheckBox != (CheckBox) arg0) {
				CheckBox temp = activity.prepayCheckBox;
				// Move prepayCheckBox first, so the old box's uncheck callback does not re-check
				// it.
				activity.prepayCheckBox = (CheckBox) arg0;
				temp.setChecked(false);
			}
			activity.prepayCheckBox = (CheckBox) arg0;
			try {
				// packageChosen is set before parsing. A non-numeric price leaves the amounts and
				// the total unchanged.
				activity.packageChosen = true;
				activity.ycAmount = Double.parseDouble(obj.getPrice());
				activity.cashPayment = activity.ycAmount;
				activity.updateTotalPrice();
			} catch (Exception e) {

			}
		} else {
			if (activity.prepayCheckBox == (CheckBox) arg0)
				arg0.setChecked(true);
		}
	}
}
