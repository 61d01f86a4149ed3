/*
 * Requests a new verification code for the adapter's selected award when the dialog's get-code
 * button is tapped.
 */
package com.ct.client.recommend;

import android.view.View;

/**
 * @ClassName: ResendCodeListener
 * @Description: 发送验证码
 * 
 */
class ResendCodeListener implements View.OnClickListener {
	final AwardsListAdapter adapter;

	ResendCodeListener(AwardsListAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
		adapter.sendVerifyCode(adapter.selectedAwardId);
	}
}
