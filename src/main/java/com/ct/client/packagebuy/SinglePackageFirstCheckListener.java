/*
 * Gives the first group of package check boxes radio-style behavior. Checking one shows the item's
 * name in the tip text, records its code and unchecks the previous box. Unchecking the current box
 * checks it again.
 */
package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class SinglePackageFirstCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final SinglePackageInfoActivity activity;

	SinglePackageFirstCheckListener(SinglePackageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PackageItem item = (PackageItem) buttonView.getTag();
			activity.tipText.setText(item.getName());
			activity.packageCode = item.getCode();
			if (activity.cashCheckBox != null
					&& activity.cashCheckBox != (CheckBox) buttonView) {
				// The new box is stored first, so the nested uncheck call for the old box sees a
				// different current box and does not check it again.
				CheckBox previous = activity.cashCheckBox;
				activity.cashCheckBox = (CheckBox) buttonView;
				previous.setChecked(false);
			}
			activity.cashCheckBox = (CheckBox) buttonView;
		} else {
			if (activity.cashCheckBox == (CheckBox) buttonView)
				buttonView.setChecked(true);
		}
	}
}
