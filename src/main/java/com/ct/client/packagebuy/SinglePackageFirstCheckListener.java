package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps one cash option checked at a time.
 */
class SinglePackageFirstCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final SinglePackageInfoActivity activity;

	SinglePackageFirstCheckListener(SinglePackageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			PackageItem obj = (PackageItem) arg0.getTag();
			activity.tipText.setText(obj.getName());
			activity.packageCode = obj.getCode();
			if (activity.cashCheckBox != null
					&& activity.cashCheckBox != (CheckBox) arg0) {
				CheckBox temp = activity.cashCheckBox;
				// Move cashCheckBox first, so the old box's uncheck callback does not re-check it.
				activity.cashCheckBox = (CheckBox) arg0;
				temp.setChecked(false);
			}
			activity.cashCheckBox = (CheckBox) arg0;
		} else {
			// The current box cannot be cleared, only replaced.
			if (activity.cashCheckBox == (CheckBox) arg0)
				arg0.setChecked(true);
		}
	}
}
