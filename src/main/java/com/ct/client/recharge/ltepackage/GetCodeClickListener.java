/*
 * Requests a verification code for the logged-in number each time the get-code button is clicked,
 * with a loading message while RandomV2Task runs. It holds the countdown text and the button so
 * that RandomCodeCallback and CodeCountDownTimer can swap them.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.RandomV2Task;

class GetCodeClickListener implements View.OnClickListener {
	final LtePackageSuggestFragment fragment;
	final TextView btnGetText;
	final Button btnGetCode;
	
	GetCodeClickListener(LtePackageSuggestFragment fragment,TextView btnGetText,Button btnGetCode){
		this.fragment=fragment;
		this.btnGetText=btnGetText;
		this.btnGetCode=btnGetCode;
	}

	@Override
	public void onClick(View v) {
		RandomV2Task randomTask = new RandomV2Task(fragment.getActivity());
		// On success the button is hidden, so no new request can start until the timer ends.
		randomTask.setPhoneNbr(MyApplication.commManager.phoneNumber);
		randomTask.setShowLoading(true);
		randomTask.setLoadingMessage("请稍候...");
		randomTask.setCallback(new RandomCodeCallback(this));
		randomTask.start();
	}
}
