/*
 * Refreshes the flow-card list on JfyFlowInfoActivity from a JfyFlowCardInfoResponse. The shared
 * flowCardItems list is emptied and refilled, then either the empty placeholder or the list is
 * shown, and finally the adapter and the list height are refreshed. Failure shows a toast, with
 * the network string when no response object came back.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyFlowCardInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class FlowCardInfoCallback implements ResultCallback {
    final JfyFlowInfoActivity activity;

    FlowCardInfoCallback(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfyFlowCardInfoResponse response = (JfyFlowCardInfoResponse) obj;
        // Clearing and refilling keeps the same list object, so no earlier rows survive a refresh
        // and an empty response leaves the list empty.
        activity.flowCardItems.clear();
        activity.flowCardItems.addAll(response.dataLists);
        if (activity.flowCardItems.size() > 0) {
            activity. llNoFlowCard.setVisibility(View.GONE);
            activity.flowCardList.setVisibility(View.VISIBLE);
        } else {
            activity. llNoFlowCard.setVisibility(View.VISIBLE);
            activity.flowCardList.setVisibility(View.GONE);
        }
        // The adapter is notified before setListViewHeight is called, so that call runs with the
        // new rows already in place.
        activity.flowCardAdapter.notifyDataSetChanged();
        // 设置ListView的高度
        activity.setListViewHeight(activity.flowCardList);
    }

    @Override
    public void onFailure(Object obj) {

        if (obj == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfyFlowCardInfoResponse response = (JfyFlowCardInfoResponse) obj;
            ToastUtil.makeText(activity.activity, InputUtil.replaceNullWithError(response.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
