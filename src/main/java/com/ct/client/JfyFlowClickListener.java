/*
 * Handles a tap on the home flow dial for the Jfy flow view. A logged-in user opens the Jfy flow
 * info screen; otherwise a Jfy flow info task runs with its dialog shown. The click is tracked
 * either way.
 */
package com.ct.client;

import android.content.Intent;
import android.view.View;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.task.JfyFlowInfoTask;
import com.ct.client.selfservice2.JfyFlowInfoActivity;

class JfyFlowClickListener implements View.OnClickListener {

	/**
	 * Jfy flow click listener
	 * 
	 * @param activity
	 */
	JfyFlowClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		String phoneNumber = PreferenceUtil.getAccount(homeActivity.activity);

		if (MyApplication.communicationManager.isLoggedIn()) {
			Intent intent = new Intent(homeActivity.activity, JfyFlowInfoActivity.class);
			homeActivity.startActivity(intent);
		} else {
			JfyFlowInfoTask task = new JfyFlowInfoTask(homeActivity.activity);
			task.setShowDialog(true);
			// No callback is set here, so the task handles its own result; the argument array is
			// empty.
			task.execute(new String[0]);
		}
		TrackingHelper.trackHomeBtnClick("流量圆盘");
	}

}
