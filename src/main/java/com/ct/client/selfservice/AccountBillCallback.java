/*
 * Handles the result of a bill-total query for TelFareQuaryActivity. On success it shows the sum
 * charge with a gray trailing unit character, marks balanceLoaded and parses the sum into usedFee.
 * On failure it zeroes usedFee, clears the flag and shows a busy message. Both paths hide the
 * first progress bar and post a message to the activity's handler, with what 0 for success and -1
 * for failure.
 */
package com.ct.client.selfservice;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.QueryBillInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.Logger;

class AccountBillCallback implements ResultCallback {
    final TelFareQuaryActivity activity;

    AccountBillCallback(TelFareQuaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultModel) {
        // Uses the same firstProgressBar and the same usedFeeView as UserBillCallback, so
        // whichever callback runs last decides what is shown.
        activity.firstProgressBar.setVisibility(View.GONE);
        QueryBillInfoResponse response = (QueryBillInfoResponse) resultModel;
        Logger.log("\u5b9e\u65f6\u8bdd\u8d39\u603b\u989d\u4fe1\u606f=" + response.toString());
        String usedFeeStr = response.getSumCharge();
        String onlineStr = usedFeeStr + "元";
        activity.balanceLoaded = true;
        SpannableStringBuilder builder = new SpannableStringBuilder(onlineStr);
        int gray = Color.GRAY;
        ForegroundColorSpan yuanSpan = new ForegroundColorSpan(gray);
        // The span covers only the one appended character: for a sum of "12.50" it runs from index
        // 5 to 6, so only the unit is gray.
        builder.setSpan(yuanSpan, usedFeeStr.length(), usedFeeStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.usedFeeView.setText(builder);
        // Float.valueOf throws NumberFormatException for a non-numeric sum. By then the text and
        // balanceLoaded are already set, and no handler message is sent.
        activity.usedFee = Float.valueOf(usedFeeStr);

        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Object resultModel) {
        activity.firstProgressBar.setVisibility(View.GONE);
        Logger.log("\u8d26\u6237\u8bdd\u8d39\u67e5\u8be2\u5931\u8d25");
        // UserBillCallback's failure path leaves usedFee alone; this one resets it to 0, so the
        // activity keeps no earlier parsed amount.
        activity.usedFee = 0f;
        activity.balanceLoaded = false;
        activity.usedFeeView.setText(R.string.selfservice_sysbusy2);

        Message message = new Message();
        message.what = -1;
        activity.handler.sendMessage(message);
    }
}
