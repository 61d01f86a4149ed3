/*
 * Requests a random verification code for the logged-in phone number when the get-code button is
 * clicked. It also holds the views that RandomCodeCallback3 and CodeCountDownTimer3 update
 * afterwards.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.RandomV2Task;

class RandomCodeClickListener implements View.OnClickListener{
	final LtePackageFragment fragment;
	/**
	 * Text view that shows the countdown seconds while the get-code button is hidden.
	 */
	final TextView codeText;
	final Button getCodeButton;

	RandomCodeClickListener(LtePackageFragment fragment, TextView contentText,
                                   Button getCodeButton) {
		this.fragment = fragment;
		this.codeText = contentText;
		this.getCodeButton = getCodeButton;
	}

	@Override
	public void onClick(View arg0) {
		RandomV2Task task = new RandomV2Task(fragment.getActivity());
		task.setPhoneNbr(MyApplication.commManager.phoneNumber);
		task.setShowLoading(true);
		task.setLoadingMessage("请稍候...");
		task.setCallback(new RandomCodeCallback3(this));

		task.start();
	}
}
