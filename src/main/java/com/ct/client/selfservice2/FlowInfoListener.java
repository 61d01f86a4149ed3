/*
 * Stores the flow package list returned by a query on a FlowNotCleanedActivity. When the list has
 * at least one entry, it posts message 306 to the activity's handler. FlowNotCleanedHandler turns
 * that message into showFlowInfo. Failure only shows a fixed toast.
 */
package com.ct.client.selfservice2;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.JfyFlowInfo2Response;
import com.ct.client.communication.task.ResultCallback;

class FlowInfoListener implements ResultCallback {
    
    FlowInfoListener(FlowNotCleanedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        JfyFlowInfo2Response jfyFlowInfo2Response = (JfyFlowInfo2Response) response;
        activity.flowInfoItems = jfyFlowInfo2Response.flowInfos;
        // An empty list posts nothing, so showFlowInfo is not called.
        if (activity.flowInfoItems.size() > 0) {
            activity.handler.sendEmptyMessage(306);
        }
    }

    @Override
    public void onFailure(Object response) {
        ToastUtil.show(activity.context, "流量套餐数据获取失败！");
    }
    final FlowNotCleanedActivity activity;
}
