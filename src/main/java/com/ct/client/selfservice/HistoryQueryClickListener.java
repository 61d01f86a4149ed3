package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

/**
 * Requests only the months whose paired value is null, so one click can send zero, one or two
 * requests.
 */
class HistoryQueryClickListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;
    final String arg1;
    final String month1;
    final String arg2;
    final String month2;

    HistoryQueryClickListener(HistoryBillQueryActivity activity, String str, String str2, String str3, String str4) {
        this.activity = activity;
        this.arg1 = str;
        this.month1 = str2;
        this.arg2 = str3;
        this.month2 = str4;
    }

    @Override
    public void onClick(View v) {
        if (!Toolkits.isNetworkAvailable(this.activity.context)) {
            this.activity.showShortToast(this.activity.getText(R.string.error_network).toString());
        } else {
            // arg1 pairs with month1, and arg2 pairs with month2.
            if (this.arg1 == null) {
                this.activity.queryMonth(this.month1, false, true);
            }
            if (this.arg2 == null) {
                this.activity.queryMonth(this.month2, false, true);
            }
        }
    }
}
