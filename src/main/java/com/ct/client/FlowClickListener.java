/*
 * Handles a tap on the home flow dial. A logged-in user goes straight to the flow service screen;
 * otherwise a flow info query task runs with its loading indicator shown. The click is tracked in
 * either case.
 */
package com.ct.client;

import android.content.Intent;
import android.view.View;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.task.QueryPpaccuFlowInfoTask;
import com.ct.client.flowservice.FlowServiceActivity;

class FlowClickListener implements View.OnClickListener {
	/**
	 * flow click listener
	 * 
	 * @param activity
	 */
	FlowClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		String phoneNumber = PreferenceUtil.getAccount(homeActivity.activity);
		if (MyApplication.communicationManager.isLoggedIn()) {
			Intent intent = new Intent(homeActivity.activity, FlowServiceActivity.class);
			homeActivity.startActivity(intent);
		} else {
			QueryPpaccuFlowInfoTask task = new QueryPpaccuFlowInfoTask(homeActivity.activity);
			task.setShowLoading(true);
			// The task runs with an empty argument array and no callback set here, so its result
			// is handled inside the task itself.
			task.execute(new String[0]);
		}
		TrackingHelper.trackHomeBtnClick("流量圆盘");
	}

}
