package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.ResultCallback;

/**
 * Order status read again after returning from online payment (ChargeConfirmActivity). The status
 * text is shown; a card order with codes ready fetches them through paymentListener, a finished
 * recharge opens the success screen.
 */
class ChargeOrderStatusCallback implements ResultCallback {
	final ChargeConfirmActivity owner;

	ChargeOrderStatusCallback(ChargeConfirmActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object object) {
		QryOrderInfoResponse response = (QryOrderInfoResponse) object;
		owner.statusView.setText(response.getOrderStatusDescription());
		if (response.isBuyCardOrder() && response.hasCodePwd()) {
			CardBuyInfoTask task = new CardBuyInfoTask(owner);
			task.setOrderId(response.getOrderId());
			task.setShowLoading(true);
			task.setLoadingMessage("卡密信息获取中,请稍候...");
			task.setCallback(owner.paymentListener);
			task.start();
		} else if (response.isRechargeReady()) {
			Intent intent = new Intent(owner, ReChargeSuccessActivity.class);
			intent.putExtra("chargeType", owner.chargeType);
			intent.putExtra("calls", owner.calls);
			intent.putExtra("phoneNumber", owner.phoneNumber);
			owner.startActivity(intent);
			owner.finish();
		}
	}

	@Override
	public void onFailure(Object object) {
		owner.showShortToast("数据加载失败!");
	}
}
