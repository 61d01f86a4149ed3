/*
 * Handles the get-code button in the order dialog by requesting a verification code for the
 * logged-in phone number. It holds the countdown text and the button so RandomCodeCallback2 and
 * CodeCountDownTimer2 can swap them during the countdown.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.RandomV2Task;

class OrderCodeClickListener
 implements View.OnClickListener {
	
	final  BuyLtePackageFragment fragment;
	final TextView codeTextView;
	final Button codeButton;

	OrderCodeClickListener(BuyLtePackageFragment fragment, TextView code_text, Button getCode) {
		this.fragment = fragment;
		this.codeTextView = code_text;
		this.codeButton = getCode;
	}

	@Override
	public void onClick(View v) {
		RandomV2Task requester = new RandomV2Task(fragment
				.getActivity());
		requester.setPhoneNbr(MyApplication.commManager.phoneNumber);
		requester.setShowLoading(true);
		requester.setLoadingMessage("请稍候...");
		// Success starts a 60-second countdown, and failure shows the server's description.
		requester.setCallback(new RandomCodeCallback2(this));
		requester.start();
	}
}
