/*
 * Fills JfyFlowInfoActivity's flow card list from a server response and reports failures as
 * toasts. On success it replaces the activity's shared item list and shows either the list or the
 * empty placeholder, depending on the item count. It then refreshes the adapter and the list
 * height.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.JfyFlowCardInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.util.StringUtils;

/**
 * 流量卡列表获取回调方法
 */
class JfyFlowCardCallback implements ResultCallback {

    final JfyFlowInfoActivity activity;

    JfyFlowCardCallback(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        JfyFlowCardInfoResponse response = (JfyFlowCardInfoResponse) result;
        // Clearing first means the list is replaced rather than appended to, so repeated responses
        // do not duplicate cards.
        activity.flowCardItems.clear();
        activity.flowCardItems.addAll(response.dataLists);
        if (activity.flowCardItems.size() > 0) {
            activity.llNoFlowCard.setVisibility(View.GONE);
            activity.flowCardList.setVisibility(View.VISIBLE);
        } else {
            activity.llNoFlowCard.setVisibility(View.VISIBLE);
            activity.flowCardList.setVisibility(View.GONE);
        }
        activity.flowCardAdapter.notifyDataSetChanged();
        // This runs after the adapter is notified, so the height is measured from the new item
        // count.
        activity.setListViewHeight(activity.flowCardList);
    }

    @Override
    public void onFailure(Object result) {
        // A null result is treated as no reply and gets the no-connection string. Otherwise the
        // server's description is formatted, trimmed and shown.
        if (result == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(
                    R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfyFlowCardInfoResponse response = (JfyFlowCardInfoResponse) result;
            ToastUtil.makeText(activity.activity, StringUtils.formatMessage(response.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
