/*
 * Fills an open BillDetailActivity with SMS records. Each JfyBillDetailSmsItem is wrapped in a
 * BillDetailItemSms, and the wrapped items are grouped by BillDetailBigItem.groupByDate. The
 * groups are stored on the activity and handed to its adapter. Success and failure both end with
 * activity.updateTotals(), so the totals are refreshed whether or not new data arrived.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.JfyBillDetailSmsResponse;
import com.ct.client.communication.response.model.JfyBillDetailSmsItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.model.BillDetailBigItem;
import com.ct.client.selfservice2.model.BillDetailItem;
import com.ct.client.selfservice2.model.BillDetailItemSms;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SmsDetailLoadListener implements ResultCallback {
    
    SmsDetailLoadListener(BillDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        JfyBillDetailSmsResponse detailSmsResponse = (JfyBillDetailSmsResponse) response;

        ToastUtil.makeText(activity.activity, detailSmsResponse.getResultDesc(),
                Toast.LENGTH_SHORT).show();
        List<JfyBillDetailSmsItem> items = detailSmsResponse.dataLists;
        // The common BillDetailItem element type lets the same groupByDate call handle SMS records
        // as well as call and net records.
        List<BillDetailItem> subItems = new ArrayList<BillDetailItem>();
        for (JfyBillDetailSmsItem jfyBillDetailSmsItem : items) {
            subItems.add(new BillDetailItemSms(jfyBillDetailSmsItem));
        }
        // bigItems is assigned before setItems and updateTotals, so the adapter and the activity
        // field refer to the same grouped list when totals are refreshed.
        activity.bigItems = BillDetailBigItem.groupByDate(subItems);
        activity.adapter.setItems(activity.bigItems);
        activity.updateTotals();
    }

    @Override
    public void onFailure(Object response) {
        if (response == null) {
            ToastUtil.makeText(activity.activity,
                    activity.getResources().getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT).show();
        } else {
            JfyBillDetailSmsResponse receiptResponse = (JfyBillDetailSmsResponse) response;
            ToastUtil.makeText(activity.activity,
                    StringUtils.replaceNullWithError(receiptResponse.getResultDesc()).trim(),
                    Toast.LENGTH_SHORT).show();
        }
        // On failure bigItems is left untouched, so totals are recalculated over whatever groups
        // the activity already held.
        activity.updateTotals();
    }

    final BillDetailActivity activity;
}
