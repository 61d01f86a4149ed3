/*
 * Handles a contract query for one of two lists chosen by type. Type 0 fills list01, caches it in
 * SetmealCache and makes it currentList. It also adds each entry's time to list01Times and to the
 * deadline labels shown by deadlineAdapter. Any other type fills and caches list02 and its times,
 * and applies them through updateDeadlines only when the launching intent carries no BTID extra.
 * Failure shows a network-busy toast.
 */
package com.ct.client;

import com.ct.client.communication.Cache.SetmealCache;
import com.ct.client.communication.response.ContractSelectResponse;
import com.ct.client.communication.response.model.DataInfo;
import com.ct.client.communication.task.ResultCallback;

class ContractSelectCallback implements ResultCallback {
    final SelectSetMealActivity activity;
    final int type;

    ContractSelectCallback(SelectSetMealActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object result) {
        ContractSelectResponse response = (ContractSelectResponse) result;
        if (type == 0) {
            activity.list01 = response.dataInfos;
            SetmealCache.setDataInfo01(activity.list01);
            activity.currentList = activity.list01;
            for (DataInfo entry : activity.list01) {
                // Times are appended to whatever the lists already hold, in the same order as
                // list01.
                activity.list01Times.add(entry.getTime());
                activity.deadlineLabels.add(entry.getTime());
            }
            activity.deadlineAdapter.notifyDataSetChanged();
        } else {
            activity.list02 = response.dataInfos;
            SetmealCache.setDataInfo02(activity.list02);
            for (DataInfo entry : activity.list02) {
                activity.list02Times.add(entry.getTime());
            }
            String btid = activity.getIntent().getStringExtra("BTID");
            // A missing extra and an empty string both count as no BTID, and only then are
            // list02's deadlines applied with mode 1.
            if (btid == null || btid.equals("")) {
                activity.updateDeadlines(activity.list02, activity.list02Times, 1);
            }
        }
    }

    @Override
    public void onFailure(Object result) {
        activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
    }
}
