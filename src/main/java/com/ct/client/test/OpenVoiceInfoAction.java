/*
 * Opens JfyVoiceInfoActivity with an explicit intent, through the test screen's context field,
 * with no extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyVoiceInfoActivity;

class OpenVoiceInfoAction implements TestActivity.ClickAction {

	OpenVoiceInfoAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it;
		// Building the intent on a separate line from its declaration changes nothing in
		// behaviour.
		it = new Intent(activity.context, JfyVoiceInfoActivity.class);
		activity.context.startActivity(it);
	}
}
