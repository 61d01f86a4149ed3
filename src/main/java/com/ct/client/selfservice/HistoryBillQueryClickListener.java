/*
 * Retry click handler for the history-bill screen. After a network check it re-queries each of the
 * two months whose code is null, passing false and true as the two flags of queryMonth.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;

class HistoryBillQueryClickListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;
    final String firstCode;
    final String firstName;
    final String secondCode;
    final String secondName;


    HistoryBillQueryClickListener(HistoryBillQueryActivity activity
            ,String firstCode,String firstName,String secondCode,String secondName) {
        this.activity = activity;
        this.firstCode = firstCode;
        this.firstName = firstName;
        this.secondCode = secondCode;
        this.secondName = secondName;
    }


    public void onClick(View v) {
        // Without a network it only shows the error_network toast and returns, so no query is
        // sent.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.showShortToast(activity.getText(R.string.error_network).toString());
            return;
        }
        // One click may query both months; if both codes are non-null, nothing more happens.
        if (firstCode == null) {
            activity.queryMonth(firstName, false, true);
        }
        if (secondCode == null) {
            activity.queryMonth(secondName, false, true);
        }
    }

}
