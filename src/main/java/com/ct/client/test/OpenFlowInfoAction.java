/*
 * Opens JfyFlowInfoActivity through activity.context without checking any flag, unlike the
 * privilege-based action.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyFlowInfoActivity;

class OpenFlowInfoAction implements TestActivity.ClickAction {

	OpenFlowInfoAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it;
		// Declaring and assigning separately behaves the same as a single initialised declaration.
		it = new Intent(activity.context, JfyFlowInfoActivity.class);
		activity.context.startActivity(it);
	}
}
