/*
 * When the call-in switch is slid, starts a SetCallInTask whose loading message matches the
 * direction. The task's result goes to SetCallInCallback.
 */
package com.ct.client.supercall;

import android.view.View;

import com.ct.client.communication.task.SetCallInTask;
import com.ct.client.widget.SlipButton;

class CallInSwitchListener implements SlipButton.OnSlipListener {
	final VirtualNoCallInActivity activity;

	CallInSwitchListener(VirtualNoCallInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(View v, boolean checkState) {

		String title = checkState == false ? "正在关闭小号，请稍后" : "小号正在开启，请稍后";
		// The operation codes are inverted against the switch state: unchecked sends "1" and
		// checked sends "0".
		String operType = checkState == false ? "1" : "0";
		SetCallInTask myTask = new SetCallInTask(activity.context);
		myTask.setOperType(operType);
		myTask.setShowLoading(true);
		myTask.setLoadingMessage(title);
		// The callback gets this listener rather than the activity and reaches the context through
		// it.
		myTask.setCallback(new SetCallInCallback(this));
		myTask.start();
	}
}
