package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.HistoryBillQueryActivity;

class OpenHistoryBillAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenHistoryBillAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Explicit intent with no extras; the history bill screen starts from context.
        Intent i = new Intent(activity.context, HistoryBillQueryActivity.class);
        activity.context.startActivity(i);
    }

}
