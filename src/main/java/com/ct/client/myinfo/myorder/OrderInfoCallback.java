package com.ct.client.myinfo.myorder;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Stores a QryOrderInfoResponse on MyOrderInfoActivity and shows the order detail. For some orders
 * it then starts a card-password query.
 */
class OrderInfoCallback implements ResultCallback {

    final MyOrderInfoActivity activity;

    OrderInfoCallback(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The response is stored before showOrderDetail and the checks below, which read it from
        // the activity.
        activity.orderInfoResponse = (QryOrderInfoResponse) object;
        Logger.log("get resp onTaskFinished");
        activity.showOrderDetail();
        // The card-password query runs only when the order is neither a buy-card order nor waiting
        // for payment.
        if (!activity.orderInfoResponse.isBuyCardOrder() && !activity.orderInfoResponse.isWaitForPay()) {
            activity.queryCardPwd();
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
        activity.orderInfoText.setText("订单详情查询失败");
    }
}
