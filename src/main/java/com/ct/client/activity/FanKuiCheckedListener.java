package com.ct.client.activity;

import android.widget.RadioGroup;

/**
 * The chosen feedback type is the position of the checked button, as "01", "02", ...
 */
class FanKuiCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FanKuiActivity activity;

	FanKuiCheckedListener(FanKuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		activity.feedbackType = String.format("%02d", index + 1);
	}
}
