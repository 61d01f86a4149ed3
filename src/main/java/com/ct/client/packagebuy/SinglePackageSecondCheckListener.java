package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps one card type option checked at a time. The chosen code goes to cardType.
 */
class SinglePackageSecondCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final SinglePackageInfoActivity activity;

	SinglePackageSecondCheckListener(SinglePackageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			PackageItem obj = (PackageItem) arg0.getTag();
			activity.cardType = obj.getCode();
			if (activity.uimCheckBox != null
					&& activity.uimCheckBox != (CheckBox) arg0) {
				CheckBox temp = activity.uimCheckBox;
				// Move uimCheckBox first, so the old box's uncheck callback does not re-check it.
				activity.uimCheckBox = (CheckBox) arg0;
				temp.setChecked(false);
			}
			activity.uimCheckBox = (CheckBox) arg0;
		} else {
			// The current box cannot be cleared, only replaced.
			if (activity.uimCheckBox == (CheckBox) arg0)
				arg0.setChecked(true);
		}
	}
}
