/*
 * Picks a flow screen at click time from a flag. When communicationManager.jfyEnabled is true it
 * opens JfyFlowInfoActivity, otherwise FlowServiceActivity.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.flowservice.FlowServiceActivity;
import com.ct.client.selfservice2.JfyFlowInfoActivity;

class OpenFlowByPrivilegeAction implements TestActivity.ClickAction {

	OpenFlowByPrivilegeAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it;
		// The flag is read on each click, so a change made after this screen opens still counts.
		if(MyApplication.communicationManager.jfyEnabled) {
			// Both branches start through activity.context. Only the target class differs.
			it = new Intent(activity.context, JfyFlowInfoActivity.class);
			activity.context.startActivity(it);
		} else {
			// 查询流量
			it = new Intent(activity.context, FlowServiceActivity.class);
			activity.context.startActivity(it);
		}
	}
}
