/*
 * Refreshes the home remaining-call-time tile: a non-empty cached voice balance from the
 * communication manager is shown directly, otherwise a flow info query runs without a loading
 * indicator.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.QueryPpaccuFlowInfoTask;

class LeftCallClickListener implements View.OnClickListener {

	/**
	 * left call click listener
	 * 
	 * @param activity
	 */
	LeftCallClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		homeActivity.talktimeInfo.startLoading();
		if (!Toolkits.isEmptyString(MyApplication.communicationManager.yyBalance)) {
			homeActivity.talktimeInfo.setLabel(MyApplication.communicationManager.yyBalance);

		} else {
			QueryPpaccuFlowInfoTask task = new QueryPpaccuFlowInfoTask(homeActivity.activity);
			task.setShowLoading(false);
			// The callback is given this listener so it can reach the home activity's call-time
			// tile when the query returns.
			task.setCallback(new LeftCallQueryCallback(this));
			task.execute(new String[0]);
		}
		TrackingHelper.trackHomeBtnClick("剩余通话");

	}

}
