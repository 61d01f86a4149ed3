/*
 * Shows a LoadingDialog marked cancelable but not cancelable by outside touches. Its message is
 * one waiting phrase repeated eight times.
 */
package com.ct.client.test;

import com.ct.client.widget.LoadingDialog;

class QueryWaitDialogAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryWaitDialogAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        LoadingDialog b = new LoadingDialog(activity.context);
        b.setCancelable(true);
        b.setCanceledOnTouchOutside(false);
        // This message is far longer than the one in QueryProgressDialogAction.
        b.setMessage("玩命查询中，请稍后...玩命查询中，请稍后...玩命查询中，请稍后...玩命查询中，请稍后...玩命查询中，请稍后...玩命查询中，请稍后...玩命查询中，请稍后...玩命查询中，请稍后...");
        b.show();
    }
}
