/*
 * Updates the claim dialog after a verification-code request. On success it shows the sent notice
 * and swaps the get-code button for a 60-second countdown; on failure it only shows a toast.
 */
package com.ct.client.recommend;

import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * @ClassName: SendCodeCallback
 * @Description: 发送领取奖品验证码的回调
 * 
 */
class SendCodeCallback implements ResultCallback {
	final AwardsListAdapter adapter;

	SendCodeCallback(AwardsListAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void onSuccess(Object response) {
        adapter.awardDialog.getRandomCodeTipView().setVisibility(View.VISIBLE);
        adapter.awardDialog.getRandomCodeTipView().setText("已发送验证码到您的手机，请注意查收短信");
        // When the countdown finishes, the dialog brings the get-code button back, so this dialog
        // can request a code only once every 60 seconds.
        adapter.awardDialog.startCountDown();
        adapter.awardDialog.getGetCodeTextView().setEnabled(false);
        adapter.awardDialog.getGetCodeButton().setVisibility(View.GONE);
        adapter.awardDialog.getGetCodeTextView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object response) {
        ToastUtil.makeToast(adapter.context, "验证短信发送失败，请稍候再试！",
                0).show();
    }
}
