/*
 * When a package option becomes checked, copies its price, unit, text, extra and flag into the
 * activity's flow fields, then has the activity refresh its flow display.
 */
package com.ct.client.myinfo.points.happybeans;

import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

class HappyBeansBankPackageCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HappyBeansBankActivity activity;
	
	HappyBeansBankPackageCheckListener(HappyBeansBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean success) {
		if(success) {
			PackageOption option = (PackageOption)cb.getTag();
			activity.flowGiftId = option.getPrice();
			activity.lastAmount = option.getUnit();
			activity.selectedFlowName = option.getText();
			// extra must parse as an int; otherwise the exception stops the method before
			// refreshFlowInfo runs.
			activity.flowBeanCost = Integer.parseInt(option.getExtra());
			activity.flowTipPrefix = option.getFlag();
			activity.refreshFlowInfo();
		}
	}
}
