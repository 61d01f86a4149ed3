/*
 * Click handler that re-queries one month's payment records. Without a network it only shows the
 * error_network toast; otherwise it calls queryRecords with queryValue and false.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;

/**
 * 查询对应的缴费信息.
 */
class PaymentQueryClickListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;
    final String queryValue;
    PaymentQueryClickListener(PaymentInfoQueryActivity activity,String queryValue){
        this.activity = activity;
        this.queryValue = queryValue;
    }

    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.showShortToast(activity.getText(R.string.error_network).toString());
            return;
        }
        activity.queryRecords(queryValue, false);
    }
}
