/*
 * Handles the card-purchase info query of the order screen and picks which buttons it shows.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the bought card's password and the recharge buttons; without a password only the finish
 * button is shown.
 */
class CardInfoTaskListener implements ResultCallback {

	final MyOrderInfoActivity activity;

	CardInfoTaskListener(MyOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CardBuyInfoResponse response = (CardBuyInfoResponse) result;
		activity.cardPwd = response.CardPwd;
		// A null, empty or literal "null" password in any letter case counts as none; the password
		// text is then left as it was.
		if (activity.cardPwd == null || activity.cardPwd.equals("") || activity.cardPwd.equalsIgnoreCase("null")) {
			activity.updateButtons("OP_CLOSE");
			return;
		}
		activity.cardPwdText.setVisibility(View.VISIBLE);
		activity.cardPwdText.setText("充值卡密码\n" + activity.cardPwd);
		activity.updateButtons("OP_BUYCARD");
	}

	@Override
	public void onFailure(Object result) {
		// A failure also falls back to the close button, after a toast.
		activity.showShortToast("查询卡密失败。");
		activity.updateButtons("OP_CLOSE");
	}
}
