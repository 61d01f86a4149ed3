/*
 * Shows a push message's title and detail in ConfirmDialogActivity for a result, and opens the
 * message's target when the user confirms. The host activity must forward its onActivityResult
 * calls here. The message from the latest show call is kept for that callback.
 */
package com.ct.client.push;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.common.ConfirmDialogActivity;
import com.ct.client.communication.response.model.PushMsgItem;

public class PushDialogHelper {
	
	private Activity activity;
	private int requestCode;
	
	private PushMsgItem pushMsg;
	
	public PushDialogHelper(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	public void show(PushMsgItem pushMsg) {
		this.pushMsg = pushMsg;
		Intent intent = new Intent(activity, ConfirmDialogActivity.class);
		intent.putExtra("title", this.pushMsg.getTitle());
		intent.putExtra("content", this.pushMsg.getDetail());
		intent.putExtra("show_notice", false);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a matching request code with RESULT_OK acts; a cancel or any other request does
		// nothing.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && pushMsg != null) {
			pushMsg.goTarget(activity);
		}
	}
}
