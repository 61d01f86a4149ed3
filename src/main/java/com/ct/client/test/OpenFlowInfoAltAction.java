/*
 * Opens JfyFlowInfoActivity directly, like OpenFlowInfoAction, but starts it from the activity
 * instead of its context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyFlowInfoActivity;

class OpenFlowInfoAltAction implements TestActivity.ClickAction {

	OpenFlowInfoAltAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it = new Intent(activity.context, JfyFlowInfoActivity.class);
		// This start call is the only difference from OpenFlowInfoAction.
		activity.startActivity(it);
	}
}
