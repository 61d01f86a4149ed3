/*
 * Queries the points balance afresh on every click, with no cache check.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.task.QueryPointInfoTask;

class PointClickListener implements View.OnClickListener {

	/**
	 * point click listener
	 * 
	 * @param activity
	 */
	PointClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		// The tile enters loading and its label is set to null before the query starts.
		homeActivity.pointInfo.startLoading();
		homeActivity.pointInfo.setLabel(null);
		QueryPointInfoTask task = new QueryPointInfoTask(homeActivity.activity);
		// The query runs without a dialog, and PointQueryCallback reports the result back to the
		// tile.
		task.setShowDialog(false);
		task.setResultListener(new PointQueryCallback(this));
		task.execute(new String[0]);
		TrackingHelper.trackHomeBtnClick("我的积分");
	}

}
