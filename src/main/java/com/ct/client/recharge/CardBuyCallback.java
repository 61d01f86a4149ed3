/*
 * Handles the card-purchase response for ChargeConfirmActivity. A usable card password opens
 * ReChargeSuccessActivity with the owner's charge type, amount, type and the password. A missing,
 * empty or "null" password, or any failure, shows a short load-error toast instead.
 */
package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class CardBuyCallback implements ResultCallback {
	final ChargeConfirmActivity owner;

	CardBuyCallback(ChargeConfirmActivity chargeConfirmActivity) {
		owner = chargeConfirmActivity;
	}

	@Override
	public void onSuccess(Object result) {
		CardBuyInfoResponse response = (CardBuyInfoResponse) result;
		String cardPwd = response.CardPwd;
		// The literal text "null" counts as absent, so it is never passed on as a password.
		if ((cardPwd == null) || cardPwd.equals("")
				|| cardPwd.equalsIgnoreCase("null")) {
			owner.showShortToast("数据加载失败!");
		} else {
			Intent intent = new Intent(owner,
					ReChargeSuccessActivity.class);
			intent.putExtra("chargeType", owner.chargeType.toString());
			// The amount is sent as text with the currency unit appended.
			intent.putExtra("calls", owner.calls.toString() + "元");
			intent.putExtra("chargeType", owner.chargeType);
			intent.putExtra("type", owner.type);
			intent.putExtra("CardPwd", cardPwd);
			// Started for a result with REQUEST_CALL_RECHARGE, so the confirmation activity receives
			// the outcome.
			owner.startActivityForResult(intent,
					RechargeMainFragment.REQUEST_CALL_RECHARGE);
		}

	}

	@Override
	public void onFailure(Object result) {
		owner.showShortToast("数据加载失败!");
	}

}
