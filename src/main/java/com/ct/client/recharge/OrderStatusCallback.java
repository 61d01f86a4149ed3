/*
 * Acts on a payment-order status reply for PayConfirmActivity. The branches are tested in order:
 * still waiting for payment, card purchase with its code ready, card purchase not ready, purchase
 * done, recharge done, and anything else. Completed purchases and recharges store the selected
 * bank code, then show a success page, return a result or close the page. A ready card purchase
 * starts CardBuyInfoTask, whose reply goes to the activity's paymentCallback, and a failure only
 * shows a short toast.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class OrderStatusCallback implements ResultCallback {
    final PayConfirmActivity activity;

    OrderStatusCallback(final PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        Logger.info("payconfirm  recharge succ reflash succ");
        // Set on every successful reply, whichever branch follows.
        ReChargeMainActivity.fromKefuStatic = true;

        QryOrderInfoResponse response = (QryOrderInfoResponse) object;
        if (response.isWaitForPay()) {
            if (!activity.needRefresh && response.isBuyCardOrder() && response.maybePayYet()) {
            }

            // Charge type "7" opens the sales detail with 1 while the order is unpaid, and with -1
            // once the purchase is done.
            if ("7".equals(activity.chargeType)) {
                activity.openSalesDetail(1);
            }

        } else if (response.isBuyCardOrder() && response.hasCodePwd()) {
            // The bank code of the chosen payment is stored only in branches where payment has
            // gone through.
            PreferenceUtil.setBankCode(activity.activity, activity.selectedPayment.BankCode);

            // The card code and password are fetched by a second request keyed by the order id,
            // with a loading message shown.
            CardBuyInfoTask task2 = new CardBuyInfoTask(activity.activity);
            task2.setOrderId(response.getOrderId());
            task2.setShowLoading(true);
            task2.setLoadingMessage("卡密信息获取中,请稍候...");
            task2.setCallback(activity.paymentCallback);
            task2.start();

        } else if (response.isBuyCardOrder() && response.isCodePwdNotReady()) {

        } else if (response.isBuyReady()) {
            PreferenceUtil.setBankCode(activity.activity, activity.selectedPayment.BankCode);

            ToastUtil.makeText(activity.activity, "支付成功。", Toast.LENGTH_LONG).show();

            if ("7".equals(activity.chargeType)) {
                activity.openSalesDetail(-1);

            } else {
                Intent intent = activity.getIntent();
                // -1 equals Activity.RESULT_OK, so the caller gets an OK result together with its
                // own launch Intent.
                activity.setResult(-1, intent);
                activity.finish();
            }
        } else if (response.isRechargeReady()) {
            PreferenceUtil.setBankCode(activity.activity, activity.selectedPayment.BankCode);

            Logger.info("payconfirm  recharge succ reflash succ type=tyrecharge");
            // Only charge types "1" and "2" open the success page; any other type just closes.
            Intent intent = new Intent(activity, ReChargeSuccessActivity.class);
            //支付成功跳转
            if (activity.chargeType.equals("1")) {
                //充话费
                intent.putExtra("chargeType", activity.chargeType);
                intent.putExtra("calls", activity.calls);
                intent.putExtra("phoneNumber", activity.phoneNumber);
                activity.startActivity(intent);
                activity.finish();
                Logger.info("payconfirm  recharge succ reflash succ " + "PAY_SCENE_CALL_RECHARGE");
            } else if (activity.chargeType.equals("2")) {
                //充流量
                intent.putExtra("chargeType", activity.chargeType);
                // For flow recharges the product text goes under the same "calls" key that
                // call-credit recharges use for their amount.
                intent.putExtra("calls", activity.content);
                intent.putExtra("phoneNumber", activity.phoneNumber);
                activity.startActivity(intent);
                activity.finish();
                Logger.info("payconfirm  recharge succ reflash succ " + "PAY_SCENE_FLOW_RECHARGE");
            } else {
                activity.finish();
                Logger.info("payconfirm  recharge succ reflash succ " + "else");
            }
        } else {
            // Any status that matches no branch closes the page without a message.
            activity.finish();
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast("数据加载失败!");
    }
}
