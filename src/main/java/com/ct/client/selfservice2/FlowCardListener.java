/*
 * Stores the flow card list returned by a query on a FlowNotCleanedActivity. When the list has at
 * least one entry, it posts message 307 to the activity's handler. FlowNotCleanedHandler turns
 * that message into showFlowCards. Failure only shows a fixed toast.
 */
package com.ct.client.selfservice2;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.JfyFlowCardInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class FlowCardListener implements ResultCallback {
    
    FlowCardListener(FlowNotCleanedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        JfyFlowCardInfoResponse flowCardInfoResponse = (JfyFlowCardInfoResponse) response;
        activity.flowCardItems = flowCardInfoResponse.dataLists;
        // An empty list posts nothing, so showFlowCards is not called.
        if (activity.flowCardItems.size() > 0) {
            activity.handler.sendEmptyMessage(307);
        }
    }

    @Override
    public void onFailure(Object response) {
        ToastUtil.show(activity.context, "流量卡数据获取失败！");
    }
    final FlowNotCleanedActivity activity;
}
