package com.ct.client.test;

import android.content.Intent;

import com.ct.client.supercall.VirtualNoCallTimeNewActivity;

class OpenVirtualNoCallTimeAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenVirtualNoCallTimeAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		// Both the intent and the launch use context as the context, not the TestActivity
		// itself.
		final Intent intent = new Intent(activity.context,
				VirtualNoCallTimeNewActivity.class);
		activity.context.startActivity(intent);
	}
}
