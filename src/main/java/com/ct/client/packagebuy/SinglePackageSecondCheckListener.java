/*
 * Gives the card-type check boxes radio-style behavior. Checking one records the item's code as
 * the card type and unchecks the previous box. Unchecking the current box checks it again, so one
 * card type stays selected once chosen.
 */
package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class SinglePackageSecondCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final SinglePackageInfoActivity activity;

	SinglePackageSecondCheckListener(SinglePackageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PackageItem item = (PackageItem) buttonView.getTag();
			activity.cardType = item.getCode();
			if (activity.uimCheckBox != null
					&& activity.uimCheckBox != (CheckBox) buttonView) {
				CheckBox previous = activity.uimCheckBox;
				activity.uimCheckBox = (CheckBox) buttonView;
				previous.setChecked(false);
			}
			activity.uimCheckBox = (CheckBox) buttonView;
		} else {
			if (activity.uimCheckBox == (CheckBox) buttonView)
				buttonView.setChecked(true);
		}
	}
}
