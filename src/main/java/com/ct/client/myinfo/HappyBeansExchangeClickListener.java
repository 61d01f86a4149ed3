/*
 * Opens the Happy Beans bank screen when the exchange button on the sign-in activity is clicked,
 * building the Intent from the activity's context field. It then records the click under category
 * 3.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.myinfo.points.happybeans.HappyBeansBankActivity;

/**
 * 欢豆兑换点击监听
 *
 */
class HappyBeansExchangeClickListener implements View.OnClickListener {
	final MySignInActivity activity;
	HappyBeansExchangeClickListener(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity.context, HappyBeansBankActivity.class);
		activity.startActivity(intent);
		TrackingHelper.trackPropBtnClick("欢豆兑换", 3);

	}
}
