/*
 * Refreshes the SMS list on JfySmsInfoActivity from a JfySmsInfoResponse. The shared smsItems
 * contents are replaced, the list is hidden when it is empty, and then the list is resized.
 * Failures show a toast.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfySmsInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class SmsInfoCallback implements ResultCallback {
    final JfySmsInfoActivity activity;

    SmsInfoCallback(JfySmsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfySmsInfoResponse response = (JfySmsInfoResponse) obj;
        activity.smsItems.clear();
        activity.smsItems.addAll(response.getDataLists());
        if (activity.smsItems.size() > 0) {
            activity.smsList.setVisibility(View.VISIBLE);
        } else {
            activity.smsList.setVisibility(View.GONE);
        }
        // The adapter is told about the new rows before setListViewHeight is called on the list.
        activity.smsAdapter.notifyDataSetChanged();
        // 设置ListView的高度
        activity.setListViewHeight(activity.smsList);
        // The detail button is shown after every successful response, even when the list came back
        // empty and is hidden.
        activity.btnShowDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object obj) {

        if (obj == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfySmsInfoResponse response = (JfySmsInfoResponse) obj;
            String resultDesc = response.getResultDesc();
            // Here trim runs before replaceNullWithError, and only on a non-null description, so a
            // null description goes into replaceNullWithError unchanged.
            ToastUtil.makeText(activity.activity, InputUtil.replaceNullWithError(resultDesc == null ? null : resultDesc.trim()), Toast.LENGTH_SHORT).show();
        }
    }
}
