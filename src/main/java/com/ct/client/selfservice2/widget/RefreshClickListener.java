/*
 * Retries the history bill query when the retry layout is tapped.
 */
package com.ct.client.selfservice2.widget;

import android.view.View;

/**
 * 重新查询历史账单
 */
class RefreshClickListener implements View.OnClickListener {

    final HisBillDetailView owner;

    RefreshClickListener(HisBillDetailView v) {
        this.owner = v;
    }

    @Override
    public void onClick(View view) {
        // queryBill marks the query as pending first, which is what lets showLoadingIfPending open
        // the dialog.
        this.owner.queryBill();
        this.owner.showLoadingIfPending();
    }

}
