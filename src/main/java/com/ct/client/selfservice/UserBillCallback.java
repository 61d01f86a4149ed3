/*
 * Handles the result of a per-user bill query for TelFareQuaryActivity in the same way as
 * AccountBillCallback, but reads a QueryBillInfoUserResponse. On success it shows the sum charge
 * with a gray trailing unit character, sets balanceLoaded and parses usedFee. On failure it shows
 * a busy message and clears the flag. Both paths hide the first progress bar and post what 0 or -1
 * to the activity's handler.
 */
package com.ct.client.selfservice;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.QueryBillInfoUserResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.Logger;

class UserBillCallback implements ResultCallback {
    final TelFareQuaryActivity activity;

    UserBillCallback(TelFareQuaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultModel) {
        activity.firstProgressBar.setVisibility(View.GONE);
        QueryBillInfoUserResponse response = (QueryBillInfoUserResponse) resultModel;
        Logger.log("\u5b9e\u65f6\u8bdd\u8d39\u603b\u989d\u4fe1\u606f=" + response.toString());
        String usedFeeStr = response.getSumCharge();
        String onlineStr = usedFeeStr + "元";
        SpannableStringBuilder builder = new SpannableStringBuilder(onlineStr);
        int gray = Color.GRAY;
        ForegroundColorSpan yuanSpan = new ForegroundColorSpan(gray);
        // The gray span starts at the end of the sum: "8.5" plus the unit gives a span from 3 to
        // 4.
        builder.setSpan(yuanSpan, usedFeeStr.length(), usedFeeStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.usedFeeView.setText(builder);
        activity.balanceLoaded = true;
        activity.usedFee = Float.valueOf(usedFeeStr);

        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Object resultModel) {
        activity.firstProgressBar.setVisibility(View.GONE);
        Logger.log("\u7528\u6237\u8bdd\u8d39\u67e5\u8be2\u5931\u8d25");
        // usedFee is not reset here, so any value parsed earlier stays in the activity.
        activity.balanceLoaded = false;
        activity.usedFeeView.setText(R.string.selfservice_sysbusy2);

        Message message = new Message();
        message.what = -1;
        activity.handler.sendMessage(message);
    }
}
