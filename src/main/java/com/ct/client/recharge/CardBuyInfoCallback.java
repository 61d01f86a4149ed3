/*
 * Handles the card-password lookup after a card is paid. A real password opens
 * ReChargeSuccessActivity with the order details, or, when the activity has no calls amount, the
 * screen just shows a toast and finishes.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.common.util.ToastUtil;

/** 
 * 异步加载獲取卡密通知回調
 */
class CardBuyInfoCallback implements ResultCallback {
	
	final PayConfirmActivity activity;
	
	CardBuyInfoCallback(PayConfirmActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onSuccess(Object response) {
        String CardPwd = ((CardBuyInfoResponse) response).CardPwd;
        // A null, empty or literal "null" password (in any case) counts as a load failure, the
        // same as onFailure.
        if (null != CardPwd && !CardPwd.equals("")
                && !CardPwd.equalsIgnoreCase("null")) {
            if (null != activity.calls) {
                Intent intent = new Intent(activity,
                        ReChargeSuccessActivity.class);
                intent.putExtra("chargeType", activity.chargeType);
                // calls gets a "元" suffix here, so "50" is shown as "50元".
                intent.putExtra("calls", activity.calls + "元");
                intent.putExtra("type", activity.payType);
                intent.putExtra("CardPwd", CardPwd);
                activity.startActivityForResult(intent,
                        RechargeMainFragment.REQUEST_CARD_PASSWORD);
            } else {
                ToastUtil.makeText(activity.activity, "支付成功。",
                        Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } else {
            activity.showShortToast("数据加载失败!");
        }
    }
    
    @Override
    public void onFailure(Object message) {
        activity.showShortToast("数据加载失败!");
    }
}
