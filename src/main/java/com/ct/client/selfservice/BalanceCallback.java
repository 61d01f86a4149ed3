/*
 * Handles the result of an available-balance query for TelFareQuaryActivity. It fills balanceView
 * and arrearsFee and reports back through the activity's handler with what 0 on success or -1 on
 * failure. The balance is formatted like the bill callbacks do it: the total balance plus a gray
 * trailing unit character.
 */
package com.ct.client.selfservice;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.QueryCanUseResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.Logger;

class BalanceCallback implements ResultCallback {
    final TelFareQuaryActivity activity;

    BalanceCallback(TelFareQuaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultModel) {
        // Hides secondProgressBar and sets feeLoaded rather than balanceLoaded.
        activity.secondProgressBar.setVisibility(View.GONE);
        QueryCanUseResponse response = (QueryCanUseResponse) resultModel;
        Logger.log("\u53ef\u7528\u4f59\u989d\u4fe1\u606f=" + response.toString());
        String balanceStr = response.getTotalBalance();
        String onlineStr = balanceStr + "元";
        SpannableStringBuilder builder = new SpannableStringBuilder(onlineStr);
        int gray = Color.GRAY;
        ForegroundColorSpan yuanSpan = new ForegroundColorSpan(gray);
        // For a balance of "30.00" the gray span runs from index 5 to 6, so it covers only the
        // appended unit.
        builder.setSpan(yuanSpan, balanceStr.length(), balanceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.balanceView.setText(builder);
        activity.feeLoaded = true;
        // Parsing comes after feeLoaded is set. A non-numeric balance therefore throws
        // NumberFormatException with the text and flag already updated, and no handler message is
        // sent.
        activity.arrearsFee = Float.valueOf(balanceStr);

        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Object resultModel) {
        activity.secondProgressBar.setVisibility(View.GONE);
        Logger.log("\u7528\u6237\u4f59\u989d  \u67e5\u8be2\u5931\u8d25");
        activity.balanceView.setText(R.string.selfservice_sysbusy2);

        Message message = new Message();
        // feeLoaded is cleared before the -1 message goes out, while arrearsFee keeps whatever
        // value it had before.
        activity.feeLoaded = false;
        message.what = -1;
        activity.handler.sendMessage(message);
    }
}
