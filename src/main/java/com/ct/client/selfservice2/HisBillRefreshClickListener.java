/*
 * Tapping the retry layout starts a new bill query for that item and shows its loading dialog.
 */
package com.ct.client.selfservice2;

import android.view.View;

/**
 * 刷新界面点击回调，刷新界面，执行查询账单请求
 */
class HisBillRefreshClickListener implements View.OnClickListener {

    final JfyHisBillItemView itemView;

    HisBillRefreshClickListener(JfyHisBillItemView jfyHisBillItemView) {
        this.itemView = jfyHisBillItemView;
    }

    @Override
    public void onClick(View v) {
        itemView.requestBill();
        // This must come after requestBill, because requestBill sets the pending flag that this
        // call checks.
        itemView.showLoadingIfPending();
    }

}
