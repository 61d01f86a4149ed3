/*
 * Handles the user cancelling a bill item's loading dialog: it stops the running query, closes the
 * dialog and swaps the bill details for the tap-to-retry layout.
 */
package com.ct.client.selfservice2;

import android.content.DialogInterface;
import android.view.View;

import com.ct.client.common.Logger;

/**
 * 查询账单查询框取消监听
 */
class HisBillCancelListener implements DialogInterface.OnCancelListener {

    final JfyHisBillItemView itemView;

    HisBillCancelListener(JfyHisBillItemView jfyHisBillItemView) {
        this.itemView = jfyHisBillItemView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // queryTask holds the latest request. The null check covers the case where no task has
        // been assigned yet.
        if (itemView.queryTask != null) {
            itemView.queryTask.cancel(true);
        }
        Logger.log("task.setOnCancel");
        JfyHisBillItemView.dismissLoadingOf(itemView, null);
        //账单查询框取消后显示重新查询框
        itemView.refreshLayout.setVisibility(View.VISIBLE);
        itemView.detailLayout.setVisibility(View.GONE);
    }

}
