/*
 * Receives the reply to an order-creation request made for RenewNumFragment and, on success, hands
 * the order on to the phone-check step.
 */
package com.ct.client.xiaohao.settings;

import com.ct.client.xiaohao.purchase.CheckPhoneFragment;
import com.ct.client.communication.response.XhCreateOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.model.OrderInfo;

class CreateOrderCallback implements ResultCallback {

    final RenewNumFragment fragment;
    final OrderInfo order;

    CreateOrderCallback(RenewNumFragment fragment, OrderInfo order) {
        this.fragment = fragment;
        this.order = order;

    }

    /**
     * Shows the server's result description as a toast; a reply that is not an
     * XhCreateOrderResponse is ignored.
     */
    public void onFailure(Object o) {
        if (o instanceof XhCreateOrderResponse) {
            XhCreateOrderResponse rsp = (XhCreateOrderResponse) o;
            ToastUtil.show(this.fragment.getActivity(), rsp.getResultDesc());
        }
    }

    /**
     * Only a successful XhCreateOrderResponse moves on: the main order is stored into the held
     * OrderInfo before CheckPhoneFragment.start receives it, and an unsuccessful reply shows
     * nothing.
     */
    public void onSuccess(Object o) {
        if (o instanceof XhCreateOrderResponse) {
            XhCreateOrderResponse rsp = (XhCreateOrderResponse) o;
            if (rsp.isSuccess()) {
                order.order = rsp.getMainOrder();
                CheckPhoneFragment.start(this.fragment.getActivity(), order);
            }
        }
    }
}
