package com.ct.client.recharge;

import android.view.View;

import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the bought card's password and offers to fill it in for this number or another one.
 */
class OrderInfoFinishedListener implements ResultCallback {
	final BankPaidResultActivity activity;

	OrderInfoFinishedListener(BankPaidResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CardBuyInfoResponse response = (CardBuyInfoResponse) result;
		activity.pwd = response.CardPwd;
		activity.pwdText.setText(activity.pwd);
		activity.pwdLayout.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);
		activity.updateButtons("OP_BUYCARD");
	}

	@Override
	public void onFailure(Object result) {
		activity.tipText.setText("卡密信息获取失败，请刷新重试");
	}
}
