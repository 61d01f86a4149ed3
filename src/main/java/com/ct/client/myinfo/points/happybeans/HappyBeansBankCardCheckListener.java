/*
 * When a card option becomes checked, copies its price, unit and extra into costGiftId, costAmount
 * and costBeanCost, then shows the price and amount rows with those values.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;
import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageOption;

class HappyBeansBankCardCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HappyBeansBankActivity activity;
	
	HappyBeansBankCardCheckListener(HappyBeansBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean success) {
		if(success) {
			PackageOption option = (PackageOption)cb.getTag();
			activity.costGiftId = option.getPrice();
			activity.costAmount = option.getUnit();
			// extra must be a decimal integer string; otherwise parseInt throws before any row is
			// shown.
			activity.costBeanCost = Integer.parseInt(option.getExtra());
			// 显示底部信息区
			activity.priceLayout.setVisibility(View.VISIBLE);
			activity.amountLayout.setVisibility(View.VISIBLE);
			activity.priceView.setText(activity.costAmount + "元");
			activity.huanAmountView.setText(activity.costBeanCost + "个");
		}
	}
}
