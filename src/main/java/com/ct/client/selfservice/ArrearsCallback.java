/*
 * Handles the arrears-total query result for TelFareQuaryActivity. On either outcome it hides the
 * third progress bar and writes the amount or a busy message into arrearsView. It then posts a
 * message to the activity's handler, what 0 on success and -1 on failure, so TelFareHandler can
 * count finished queries.
 */
package com.ct.client.selfservice;

import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAcctBillInfoResponse;
import com.ct.client.common.Logger;

/**
 * 欠费总账户余额查询回调
 */
class ArrearsCallback implements ResultCallback {
    final TelFareQuaryActivity activity;
    ArrearsCallback(TelFareQuaryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // 设置加载状态动画为不可见
        activity.thirdProgressBar.setVisibility(View.GONE);
        QueryAcctBillInfoResponse res = (QueryAcctBillInfoResponse) response;
        Logger.info("欠费信息=" + res.toString());

        String arrears = res.getShouldCharge();

        String text = arrears + "元";

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Only the last character, the appended 元, is drawn in opaque gray; for "12.5元" the span
        // runs from 4 to 5 and the digits keep the default color.
        style.setSpan(new ForegroundColorSpan(0xFF888888), text.length() - 1,

                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的前景颜色

        activity.arrearsView.setText(style);
        // The same string that was displayed is parsed into balanceFee, which TelFareHandler later
        // passes to showBalanceStatus.
        activity.balanceFee = Float.valueOf(arrears);

        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Object response) {

        // 设置加载状态动画为不可见
        activity.thirdProgressBar.setVisibility(View.GONE);

        Logger.info("欠费总额查询失败");
        activity.arrearsView.setText(R.string.selfservice_sysbusy2);

        Message msg = new Message();
        msg.what = -1;
        activity.handler.sendMessage(msg);
    }

}
