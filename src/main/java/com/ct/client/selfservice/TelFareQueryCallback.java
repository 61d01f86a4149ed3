/*
 * Handles the result of the account bill query for the fee activity. On success it shows the
 * amount followed by one gray character, stores the amount as balanceFee and sends message 0 to
 * the activity's handler. On failure it shows the busy text and sends message -1.
 */
package com.ct.client.selfservice;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAcctBillInfoResponse;

class TelFareQueryCallback implements ResultCallback {
    final TelFareQuaryActivity activity;

    TelFareQueryCallback(TelFareQuaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The progress indicator is hidden on both outcomes.
        this.activity.thirdProgressBar.setVisibility(View.GONE);
        QueryAcctBillInfoResponse res = (QueryAcctBillInfoResponse) response;
        Logger.debug("\u6b20\u8d39\u4fe1\u606f=" + res.toString());

        String money = res.getShouldCharge();

        String moneyStr = money + "\u5143";
        SpannableStringBuilder style = new SpannableStringBuilder(moneyStr);
        // The gray span covers only the one character appended after the amount; for money
        // "12.50", of length 5, it spans indices 5 to 6.
        style.setSpan(new ForegroundColorSpan(Color.GRAY), money.length(), money.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.arrearsView.setText(style);

        // money must be numeric text, since Float.valueOf throws NumberFormatException otherwise;
        // it is stored before the message is sent so the handler can read it.
        this.activity.balanceFee = Float.valueOf(money);
        Message msg = new Message();
        msg.what = 0;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Object response) {
        this.activity.thirdProgressBar.setVisibility(View.GONE);
        Logger.debug("\u6b20\u8d39\u603b\u989d\u67e5\u8be2\u5931\u8d25");
        this.activity.arrearsView.setText(R.string.selfservice_sysbusy2);

        Message msg = new Message();
        msg.what = -1;
        this.activity.handler.sendMessage(msg);
    }
}
