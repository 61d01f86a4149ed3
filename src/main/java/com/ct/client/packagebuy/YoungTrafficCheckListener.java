/*
 * Tracks at most one extra choice in each of three groups (voice, flow and message), with two
 * check boxes per group, dispatched by view id. Checking a box unchecks that group's previous box,
 * then fills the group's selection with the item's code, a count parsed from its name after the
 * unit suffix is removed, and its price as the fee. Unchecking clears the selection and the
 * group's stored box. Every event ends with the activity refreshing its total.
 */
package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.widget.CustomToast;

class YoungTrafficCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final PackageSelectYoungTrafficActivity activity;

	YoungTrafficCheckListener(PackageSelectYoungTrafficActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.radiobutton_voice1:
			if (isChecked) {
				// Unchecking the old box re-enters this listener with isChecked false, which
				// clears callSelection and extraCheckBox1 before the new values are written below.
				if (activity.extraCheckBox1 != null) {
					activity.extraCheckBox1.setChecked(false);
				}
				activity.extraCheckBox1 = (CheckBox) buttonView;
				// Items are read by position: the first box of each group uses list index 0 and
				// the second uses index 1, so each list needs at least two entries for the second
				// box.
				activity.callSelection.code = activity.voiceItems.get(0).getCode();
				String countText = activity.voiceItems.get(0).getName()
						.replace("分钟", "");
				// The name must be only digits once the suffix is removed; any other text throws
				// NumberFormatException out of this listener, before the total is refreshed.
				activity.callSelection.count = Integer.valueOf(countText);
				activity.callSelection.fee = Double.valueOf(activity.voiceItems
						.get(0).getPrice());
			} else {
				activity.callSelection.code = "";
				activity.callSelection.count = 0;
				activity.callSelection.fee = 0.0;
				activity.extraCheckBox1 = null;
			}
			break;
		case R.id.radiobutton_voice2:
			if (isChecked) {
				if (activity.extraCheckBox1 != null) {
					activity.extraCheckBox1.setChecked(false);
				}
				activity.extraCheckBox1 = (CheckBox) buttonView;
				activity.callSelection.code = activity.voiceItems.get(1).getCode();
				String countText = activity.voiceItems.get(1).getName()
						.replace("分钟", "");
				activity.callSelection.count = Integer.valueOf(countText);
				activity.callSelection.fee = Double.valueOf(activity.voiceItems
						.get(1).getPrice());
			} else {
				activity.callSelection.code = "";
				activity.callSelection.count = 0;
				activity.callSelection.fee = 0.0;
				activity.extraCheckBox1 = null;
			}
			break;
		case R.id.radiobutton_flow1:
			if (isChecked) {
				if (activity.extraCheckBox2 != null) {
					activity.extraCheckBox2.setChecked(false);
				}
				activity.extraCheckBox2 = (CheckBox) buttonView;
				// The first flow item accepts only an M suffix. Flow counts are kept in M units,
				// as the G conversion for the second item shows.
				activity.flowSelection.code = activity.flowItems.get(0).getCode();
				String countText = activity.flowItems.get(0).getName()
						.replace("M", "");
				activity.flowSelection.count = Integer.valueOf(countText);
				activity.flowSelection.fee = Double.valueOf(activity.flowItems
						.get(0).getPrice());
			} else {
				activity.flowSelection.code = "";
				activity.flowSelection.count = 0;
				activity.flowSelection.fee = 0.0;
				activity.extraCheckBox2 = null;
			}
			break;
		case R.id.radiobutton_flow2:
			if (isChecked) {
				if (activity.extraCheckBox2 != null) {
					activity.extraCheckBox2.setChecked(false);
				}
				activity.extraCheckBox2 = (CheckBox) buttonView;
				activity.flowSelection.code = activity.flowItems.get(1).getCode();
				String countText = activity.flowItems.get(1).getName();
				// The second flow item may end in M or G. A G value is multiplied by 1024 and
				// rounded, so "1.5G" gives 1536.
				if (countText.endsWith("M")) {
					countText = activity.flowItems.get(1).getName()
							.replace("M", "");
					activity.flowSelection.count = Integer.valueOf(countText);
				} else if (countText.endsWith("G")) {
					countText = activity.flowItems.get(1).getName().replace("G", "");
					activity.flowSelection.count = (int) Math.round(Double.parseDouble(countText) * 1024);
				} else {
					// For any other suffix, the code shows an error toast and closes the activity.
					// The count is not set in this case, and the fee is still parsed below.
					CustomToast.createToast(activity.activity, "数据有误！",
							Toast.LENGTH_SHORT).show();
					activity.finish();
				}
				activity.flowSelection.fee = Double.valueOf(activity.flowItems
						.get(1).getPrice());
			} else {
				activity.flowSelection.code = "";
				activity.flowSelection.count = 0;
				activity.flowSelection.fee = 0.0;
				activity.extraCheckBox2 = null;
			}
			break;
		case R.id.radiobutton_msg1:
			if (isChecked) {
				if (activity.extraCheckBox3 != null) {
					activity.extraCheckBox3.setChecked(false);
				}
				activity.extraCheckBox3 = (CheckBox) buttonView;
				// Message items follow the same pattern as voice items; only the stripped suffix
				// differs.
				activity.smsSelection.code = activity.smsItems.get(0).getCode();
				String countText = activity.smsItems.get(0).getName()
						.replace("条", "");
				activity.smsSelection.count = Integer.valueOf(countText);
				activity.smsSelection.fee = Double.valueOf(activity.smsItems
						.get(0).getPrice());
			} else {
				activity.smsSelection.code = "";
				activity.smsSelection.count = 0;
				activity.smsSelection.fee = 0.0;
				activity.extraCheckBox3 = null;
			}
			break;
		case R.id.radiobutton_msg2:
			if (isChecked) {
				if (activity.extraCheckBox3 != null) {
					activity.extraCheckBox3.setChecked(false);
				}
				activity.extraCheckBox3 = (CheckBox) buttonView;
				activity.smsSelection.code = activity.smsItems.get(1).getCode();
				String countText = activity.smsItems.get(1).getName()
						.replace("条", "");
				activity.smsSelection.count = Integer.valueOf(countText);
				activity.smsSelection.fee = Double.valueOf(activity.smsItems
						.get(1).getPrice());
			} else {
				activity.smsSelection.code = "";
				activity.smsSelection.count = 0;
				activity.smsSelection.fee = 0.0;
				activity.extraCheckBox3 = null;
			}
			break;
		}
		// Nested uncheck calls also reach this line, so one box change can refresh the total
		// twice.
		activity.refreshTotal();
	}
}
