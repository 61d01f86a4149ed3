/*
 * Always opens FlowServiceActivity through activity.context. This matches the flag-off branch of
 * the privilege-based action.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.flowservice.FlowServiceActivity;

class OpenFlowServiceAction implements TestActivity.ClickAction {

	OpenFlowServiceAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it;
		// 查询流量
		it = new Intent(activity.context, FlowServiceActivity.class);
		// The start goes through the context field. The ViaContext variant starts from the
		// activity itself, despite its name.
		activity.context.startActivity(it);
	}
}
