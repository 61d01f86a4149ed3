/*
 * Receives the result of a broadband balance query for a BroadbandBalanceActivity and decides
 * which of three views is visible. On success with a non-empty list, it fills the activity's list
 * view through a new BroadInfoAdapter. With an empty or null list, it hides the list and shows
 * rl_respons instead. On failure, it shows a toast, hides the list and rl_respons, and shows
 * rl_ck_again.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.JfyBoardInfoResponse;
import com.ct.client.communication.response.model.JfyBoardInfoItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.ui.BroadInfoAdapter;
import com.ct.client.common.util.ToastUtil;

import java.util.List;

class BroadbandBalanceDataListener implements ResultCallback {
    
    BroadbandBalanceDataListener(BroadbandBalanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        JfyBoardInfoResponse broadInfoResponse = (JfyBoardInfoResponse) response;
        List<JfyBoardInfoItem> itemList = broadInfoResponse.dataLists;
        // Null and zero-size lists both take the else branch, so the adapter is only replaced when
        // there is at least one item to show.
        if (itemList != null && itemList.size() > 0) {
            // The adapter is kept in the activity's field as well as set on the list view, so the
            // activity holds the same instance the list uses.
            activity.adapter = new BroadInfoAdapter(activity.context,
                    broadInfoResponse.dataLists);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.rl_respons.setVisibility(View.VISIBLE);
            activity.rl_ck_again.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Object response) {
        // A null response means no reply arrived, so the fixed network string resource is shown.
        // Otherwise the server's result description is shown after
        // StringUtils.replaceNullWithError and trim.
        if (response == null) {
            ToastUtil.makeText(activity.context,
                    activity.getResources().getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT).show();
        } else {
            JfyBoardInfoResponse receiptResponse = (JfyBoardInfoResponse) response;
            ToastUtil.makeText(activity.context,
                    StringUtils.replaceNullWithError(receiptResponse.getResultDesc()).trim(),
                    Toast.LENGTH_SHORT).show();
        }
        // Whatever the toast text was, the failure path always ends with only rl_ck_again of the
        // three views visible.
        activity.listView.setVisibility(View.GONE);
        activity.rl_respons.setVisibility(View.GONE);
        activity.rl_ck_again.setVisibility(View.VISIBLE);
    }

    final BroadbandBalanceActivity activity;
}
