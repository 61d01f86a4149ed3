/*
 * Forwards a newly created prepaid-card order to PayConfirmActivity, started for a result with
 * REQUEST_CARD_PASSWORD. The card amount given at construction travels as "calls" and inside the
 * content text. A failure shows the server message as a toast.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.BuyCardResponse;
import com.ct.client.common.util.ToastUtil;

/**
 * 异步加载购买预付费卡创建订单回调
 * 
 */
class BuyCardCallback implements ResultCallback {
	
	final BuyPrepaidCardActivity activity;
	final String amount;
	
	BuyCardCallback(BuyPrepaidCardActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}
    
    @Override
    public void onSuccess(Object response) {
        BuyCardResponse buyCardResponse = (BuyCardResponse)response;
        String orderId = buyCardResponse.orderId;
        String orderPrice = buyCardResponse.orderPrice;
        String orderCreatedDate = buyCardResponse.orderCreatedDate;
        // 跳转到支付页面
        Intent intent = new Intent(activity.context, PayConfirmActivity.class);
        intent.putExtra("UserId", MyApplication.commManager.userId);
        intent.putExtra("calls", amount);
        // payType 1 tags the order as chargeType "3" with type "calls", and any other payType
        // gives chargeType "4" with type "flow". For example, amount "50" with payType 1 gives the
        // Content "50元充值卡".
        if (activity.payType == 1) {
            intent.putExtra("chargeType", "3");
            intent.putExtra("Content", amount + "元充值卡");
            intent.putExtra("type", "calls");
        } else {
            intent.putExtra("chargeType", "4");
            intent.putExtra("Content", amount + "元流量卡");
            intent.putExtra("type", "flow");
        }
        intent.putExtra("OrderId", orderId);
        intent.putExtra("OrderPrice", orderPrice);
        intent.putExtra("OrderCreatedDate", orderCreatedDate);
        // PrepaidCard true marks a card purchase, and the selected type and sum texts are copied
        // unchanged from the buying screen.
        intent.putExtra("PrepaidCard", true);
        intent.putExtra("selectedType", activity.cardTypeName);
        intent.putExtra("selectedSum", activity.selectedAmountText);
        activity.startActivityForResult(intent,
                RechargeMainFragment.REQUEST_CARD_PASSWORD);
    }
    
    @Override
    public void onFailure(Object message) {
        // The failure message must be a String for this cast to succeed.
        String msg = (String)message;
        ToastUtil.makeText(activity.context, msg, Toast.LENGTH_LONG).show();
    }
}
