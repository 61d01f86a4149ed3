/*
 * Reads the result of an order-status query for PayConfirmActivity and picks the next step from
 * the response flags. The flags are tested in a fixed order, and the first branch that matches
 * wins. A card-purchase order that already has its code and password starts a CardBuyInfoTask,
 * which reports back through the activity's paymentCallback. Recharge-ready orders open
 * ReChargeSuccessActivity or show a toast, depending on chargeType. Most other outcomes close the
 * activity.
 */
package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class OrderInfoCallback implements ResultCallback {
	final PayConfirmActivity activity;
	OrderInfoCallback(PayConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object o) {
		QryOrderInfoResponse qryOrderInfoResponse = (QryOrderInfoResponse) o;
        // An order still waiting for payment never reaches the later branches, so in that state
        // this callback neither fetches card details nor closes the screen.
        if (qryOrderInfoResponse.isWaitForPay()) {
            if (!activity.needRefresh) {
                if (qryOrderInfoResponse.isBuyCardOrder()) {
                    if (qryOrderInfoResponse.maybePayYet()) {
                    }
                }
            }
        } else if (qryOrderInfoResponse.isBuyCardOrder() && qryOrderInfoResponse.hasCodePwd()) {
            CardBuyInfoTask cardBuyInfoTask = new CardBuyInfoTask(activity.activity);
            cardBuyInfoTask.setOrderId(qryOrderInfoResponse.getOrderId());
            cardBuyInfoTask.setShowLoading(true);
            cardBuyInfoTask.setLoadingMessage("卡密信息获取中,请稍候...");
            cardBuyInfoTask.setCallback(activity.paymentCallback);
            // The task runs with no arguments; the order id set above is what tells it which order
            // to fetch.
            cardBuyInfoTask.execute(new String[0]);
        } else if (qryOrderInfoResponse.isBuyCardOrder() && qryOrderInfoResponse.isCodePwdNotReady()) {
            // card code not ready yet: nothing to do
        } else if (qryOrderInfoResponse.isBuyReady()) {
            activity.finish();
        } else if (qryOrderInfoResponse.isRechargeReady()) {
            Intent intent = new Intent(activity, ReChargeSuccessActivity.class);
            // chargeType is called with equals, so it must be non-null here. Values "1" and "2"
            // both pass phoneNumber, but "1" sends activity.calls under the "calls" key while "2"
            // sends activity.content under that same key.
            if (activity.chargeType.equals("1")) {
                intent.putExtra("chargeType", activity.chargeType);
                intent.putExtra("calls", activity.calls);
                intent.putExtra("phoneNumber", activity.phoneNumber);
                activity.startActivity(intent);
                activity.finish();
            } else if (activity.chargeType.equals("2")) {
                intent.putExtra("chargeType", activity.chargeType);
                intent.putExtra("calls", activity.content);
                intent.putExtra("phoneNumber", activity.phoneNumber);
                activity.startActivity(intent);
                activity.finish();
            } else {
                CustomToast.createToast(activity.activity, "支付成功。", 1).show();
                activity.finish();
            }
        } else {
            activity.finish();
        }
	}

	@Override
	public void onFailure(Object o) {
		// The failure payload is ignored; the toast is shown and the activity stays open.
		activity.showShortToast("数据加载失败!");
	}

}
