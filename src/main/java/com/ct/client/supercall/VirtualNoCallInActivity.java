/*
 * A screen with a slide switch for incoming calls to the virtual number. On creation it attaches
 * CallInSwitchListener and starts a QueryCallInTask. That task shows a loading indicator and
 * reports to CallInStatusCallback, which gets this activity.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.os.Bundle;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.QueryCallInTask;
import com.ct.client.widget.SlipButton;

public class VirtualNoCallInActivity extends MyActivity {

	Context context;
	SlipButton switchButton;
	private SlipButton.OnSlipListener switchListener = new CallInSwitchListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virtualno_callin);
		// Stored so the task and the helper classes can use the activity as their Context.
		context = this;

		switchButton = (SlipButton) findViewById(R.id.btn_switch);
		switchButton.setOnSlipListener(switchListener);

		requestCallInSwitch();
	}

	public void requestCallInSwitch() {
		QueryCallInTask callInTask = new QueryCallInTask(context);
		callInTask.setShowLoading(true);
		callInTask.setCallback(new CallInStatusCallback(this));
		callInTask.start();
	}

}
