/*
 * Lets only one package check box in the host's pager be checked at a time and copies the chosen
 * item into the host's shared selection. Checking a box unchecks the previous one, records the
 * item's code, price and count, and asks the activity to refresh its summary. Unchecking clears
 * those values and refreshes again.
 */
package com.ct.client.packagebuy;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ct.client.common.Logger;

class JimuCheckListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final PackageSelectJimuActivity.PackagePagerController host;

	JimuCheckListener(PackageSelectJimuActivity.PackagePagerController host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton,
			boolean isChecked) {
		if (isChecked) {
			compoundButton.setTextColor(0xff6fc537);
			Logger.debug("mOnCheckedChange " );
		}
		if (isChecked) {
			// Unchecking the old box re-enters this listener with isChecked false, which nulls
			// host.cb and clears the selection before the new box is stored below.
			if (host. cb != null) {
				host. cb.setChecked(false);
				Logger.debug("mOnCheckedChange discheck old one" );
			}
			host. cb = (CheckBox)compoundButton;
			PackageItem item = (PackageItem) compoundButton.getTag();
			Logger.debug("mOnCheckedChange:: " + item.getCode() + " ; "
					+ item.getPrice());
			host. selection.code = item.getCode();
			try {
				// Price is parsed from the item's price string and count from its name; if the
				// price fails to parse, the count is not set either.
				host.	selection.price = Double.valueOf(item.getPrice());
				host. selection.count = Integer.valueOf(item.getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			host.activity.refreshSummary();
		} else {
			compoundButton.setTextColor(0xff272727);
			host. cb = null;
			host. selection.code = "";
			host. selection.price = 0.0;
			host. selection.count = 0;
			host.activity.refreshSummary();
		}
	}
}
