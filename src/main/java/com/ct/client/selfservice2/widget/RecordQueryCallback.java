/*
 * Receives PayRecordTask's result and chooses what PayRecordView shows: grouped records in the
 * list, the no-data area, or the retry area with an error toast.
 */
package com.ct.client.selfservice2.widget;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyPayRecordResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.model.BillDetailDay;

/**
 * 支付记录查询回调
 */
class RecordQueryCallback implements ResultCallback {
    final PayRecordView view;

    RecordQueryCallback(PayRecordView fragment) {
        this.view=fragment;
    }

    @Override
    public void onSuccess(Object response) {
        view.onQueryFinished("");

        JfyPayRecordResponse recordResp = (JfyPayRecordResponse) response;
        view.records = recordResp.dataLists;

        // A null or empty dataLists shows the no-data area, not the retry area.
        if (view.records != null && view.records.size() > 0) {
            view.items = BillDetailDay.groupByDay(view.records);
            view.showRecords();
        } else {
            view.clickRefreshLayout.setVisibility(View.GONE);
            view.noDataLayout.setVisibility(View.VISIBLE);
            view.listView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(Object response) {
        // A null response is treated as no connection; otherwise the server's description, with
        // null replaced by InputUtil and then trimmed, becomes the toast text.
        if (response == null) {
            view.onQueryFinished(view.getResources().getString(R.string.network_no_connect));
        } else {
            JfyPayRecordResponse errResp = (JfyPayRecordResponse) response;
            String msg = InputUtil.replaceNullWithError(errResp.getResultDesc()).trim();
            view.onQueryFinished(msg);
        }

        view.clickRefreshLayout.setVisibility(View.VISIBLE);
        view.noDataLayout.setVisibility(View.GONE);
        view.listView.setVisibility(View.GONE);
    }
}
