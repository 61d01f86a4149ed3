/*
 * Handles a net-detail query started from an AuthActivity. On success, it opens BillDetailActivity
 * with "type" 0, the returned items and the randomId given at construction, then closes the auth
 * screen. Unlike the call and SMS launchers, it shows no toast on success. On failure, it only
 * shows a toast and stays on the current screen.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.JfyBillDetailNetResponse;
import com.ct.client.communication.response.model.JfyBillDetailNetItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class NetDetailLaunchListener implements ResultCallback {
    
    NetDetailLaunchListener(AuthActivity activity, String randomId) {
        super();
        this.activity = activity;
        this.randomId = randomId;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the owning task always delivers a JfyBillDetailNetResponse here.
        JfyBillDetailNetResponse detailNetResponse = (JfyBillDetailNetResponse) response;
        // 跳转到BillDetailActivity并且把List<JfyBillDetailNetItem>传过去
        List<JfyBillDetailNetItem> data = detailNetResponse.dataLists;

        Intent intent = new Intent(activity.context,
                BillDetailActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("random", randomId);
        // The cast needs the runtime list object to implement Serializable; if it does not, this
        // line throws ClassCastException and no screen is opened.
        intent.putExtra("data", (java.io.Serializable) data);
        activity.context.startActivity(intent);
        // finish after startActivity removes the auth screen, so Back from the details does not
        // return to it.
        activity.finish();

    }

    @Override
    public void onFailure(Object response) {
        // No navigation happens on failure, so the user stays on the auth screen with only a toast
        // for feedback.
        if (response == null) {
            ToastUtil.makeText(
                    activity.context,
                    activity.getResources().getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT).show();
        } else {
            JfyBillDetailNetResponse receiptResponse = (JfyBillDetailNetResponse) response;
            ToastUtil.makeText(activity.context,
                    StringUtils.replaceNullWithError(receiptResponse.getResultDesc()).trim(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    final AuthActivity activity;
    final String randomId;
}
