/*
 * Opens FlowServiceActivity. The intent is built with activity.context, but the TestActivity
 * instance starts it.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.flowservice.FlowServiceActivity;

class OpenFlowServiceViaContextAction implements TestActivity.ClickAction {

	OpenFlowServiceViaContextAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it;
		// 查询流量
		it = new Intent(activity.context, FlowServiceActivity.class);
		// Despite the class name, this calls the activity's own startActivity, not
		// activity.context.startActivity.
		activity.startActivity(it);
	}
}
