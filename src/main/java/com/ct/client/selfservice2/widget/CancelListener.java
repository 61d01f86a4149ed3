/*
 * Handles the user cancelling the loading dialog of a HisBillDetailView. It cancels the running
 * query task if there is one, dismisses the loading dialog without a message, and shows the retry
 * layout in place of the content.
 */
package com.ct.client.selfservice2.widget;

import android.content.DialogInterface;
import android.view.View;

import com.ct.client.common.Logger;

class CancelListener implements DialogInterface.OnCancelListener {

    final HisBillDetailView owner;

    CancelListener(HisBillDetailView v) {
        this.owner = v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.owner.queryTask != null) {
            this.owner.queryTask.cancel(true);
        }
        Logger.log("task.setOnCancel");
        this.owner.hideLoading(null);

        this.owner.refreshLayout.setVisibility(View.VISIBLE);
        this.owner.contentLayout.setVisibility(View.GONE);
    }
}
