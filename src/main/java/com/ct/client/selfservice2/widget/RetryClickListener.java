/*
 * Restarts the record query when the retry area is tapped, but only while the network is
 * available; otherwise it shows a long error toast and leaves the view unchanged.
 */
package com.ct.client.selfservice2.widget;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.common.util.ToastUtil;

/**
 * 支付页面的重试 按钮点击逻辑
 */
class RetryClickListener implements View.OnClickListener {
    final PayRecordView view;

    RetryClickListener(PayRecordView recordFragment) {
        this.view = recordFragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(view.context)) {
            ToastUtil.makeText(view.context, view.context.getString(R.string.error_network), Toast.LENGTH_LONG).show();
        } else {
            view.queryRecords();
            // queryRecords has just set showDialogOnLoad, so the dialog appears unless the
            // callback has already run.
            view.showLoadingIfPending();
        }
    }
}
