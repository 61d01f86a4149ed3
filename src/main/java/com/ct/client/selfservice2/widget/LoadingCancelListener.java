/*
 * Handles the user cancelling PayRecordView's loading dialog: it stops the running query, closes
 * the dialog through onQueryFinished with an empty message so that no toast appears, and swaps the
 * list for the retry area.
 */
package com.ct.client.selfservice2.widget;

import android.content.DialogInterface;
import android.view.View;

import com.ct.client.common.Logger;

/**
 * 加载框被取消时，取消查询并显示重试区域
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final PayRecordView view;

    LoadingCancelListener(PayRecordView payRecordFragment) {
        this.view = payRecordFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (view.queryTask != null)
            view.queryTask.cancel(true);

        Logger.log("task.setOnCancel");
        view.onQueryFinished("");

        view.clickRefreshLayout.setVisibility(View.VISIBLE);
        view.listView.setVisibility(View.GONE);
    }
}
