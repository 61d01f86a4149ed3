/*
 * Shows a CloseableProgressDialog with a waiting message. The dialog is marked cancelable but not
 * cancelable by touches outside it.
 */
package com.ct.client.test;

import com.ct.client.widget.CloseableProgressDialog;

class QueryProgressDialogAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryProgressDialogAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        CloseableProgressDialog b = new CloseableProgressDialog(activity.context);
        // The two calls are set independently: cancelable stays true while outside touches are
        // turned off.
        b.setCancelable(true);
        b.setCanceledOnTouchOutside(false);
        b.setMessage("玩命查询中，请稍后");
        b.show();
    }
}
