/*
 * Handles the total-balance query for TelFareQuaryActivity. It hides the second progress bar and
 * shows the balance with a gray 元, or a busy message on failure. It records the value and the
 * feeLoaded flag, then posts what 0 or -1 to the activity's handler.
 */
package com.ct.client.selfservice;

import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAllResponse;
import com.ct.client.common.Logger;

/**
 * 总账户余额查询回调
 */
class TotalBalanceCallback implements ResultCallback {
    final TelFareQuaryActivity activity;
    TotalBalanceCallback(TelFareQuaryActivity activity){
        this.activity = activity;
    }

    public void onSuccess(Object response) {

        activity.secondProgressBar.setVisibility(View.GONE);
        QueryAllResponse res = (QueryAllResponse) response;
        Logger.info("账户总余额信息=" + res.toString());
        String balance = res.getTotalBalance();
        String text = balance + "元";

        // feeLoaded is set before the value is parsed; TelFareHandler needs it together with
        // balanceLoaded before it shows the balance status.
        activity.feeLoaded = true;

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(0xFF888888), text.length() - 1, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的前景颜色
        activity.balanceView.setText(style);
        // The parsed balance is stored in arrearsFee. On failure that field is reset to 0 and
        // feeLoaded is cleared, so an old value is not left paired with the flag.
        activity.arrearsFee = Float.valueOf(balance);

        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }

    public void onFailure(Object response) {
        activity.secondProgressBar.setVisibility(View.GONE);
        Logger.info("账户余额  查询失败");

        activity.arrearsFee = 0.0F;
        activity.feeLoaded = false;
        activity.balanceView.setText(R.string.selfservice_sysbusy2);

        Message msg = new Message();
        msg.what = -1;
        activity.handler.sendMessage(msg);
    }

}
