/*
 * On confirmation, starts a YwUserRemoveTask on the owning activity with the stored password text,
 * a loading indicator, and a ClearDetailsCallback that wraps this object and receives the result.
 */
package com.ct.client.myinfo;

import com.ct.client.communication.task.YwUserRemoveTask;
import com.ct.client.widget.callback.ActionCallback;

class ClearPersonalDetailsCallback implements ActionCallback {
	final ClearPersonalDetailsActivity activity;
	final String text;
	
	ClearPersonalDetailsCallback(ClearPersonalDetailsActivity owner, String s) {
		activity = owner;
		text = s;
	}
	
	@Override
	public void onCallback() {
		YwUserRemoveTask yuut = new YwUserRemoveTask(activity);
		yuut.setPassword(text);
		yuut.setShowLoading(true);
		yuut.setCallback(new ClearDetailsCallback(this));
		yuut.start();
	}
}
