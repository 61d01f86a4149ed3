/*
 * Queries the bill again for two months when clicked. Without a network it only shows the network
 * error toast. With a network it queries only those months whose fee is null, so a month whose fee
 * is already set is skipped.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

class HistoryQueryClickListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;
    final String fee1;
    final String month1;
    final String fee2;
    final String month2;

    HistoryQueryClickListener(HistoryBillQueryActivity activity, String fee1, String month1, String fee2, String month2) {
        this.activity = activity;
        this.fee1 = fee1;
        this.month1 = month1;
        this.fee2 = fee2;
        this.month2 = month2;
    }

    @Override
    public void onClick(View v) {
        if (!Toolkits.isNetworkAvailable(this.activity.context)) {
            this.activity.showShortToast(this.activity.getText(R.string.error_network).toString());
        } else {
            // fee1 pairs with month1, and fee2 pairs with month2.
            if (this.fee1 == null) {
                // Both checks are independent, so if both fees are null, one click starts two
                // queries.
                this.activity.queryMonth(this.month1, false, true);
            }
            if (this.fee2 == null) {
                this.activity.queryMonth(this.month2, false, true);
            }
        }
    }
}
