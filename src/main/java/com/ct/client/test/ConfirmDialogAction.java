/*
 * Builds a one-button BaseDialog on the activity's context with title, content and sure text. It
 * registers a ConfirmDialogCallback that refers back to this action, then shows the dialog.
 */
package com.ct.client.test;

import com.ct.client.widget.BaseDialog;

class ConfirmDialogAction implements TestActivity.ClickAction {

    final TestActivity activity;

    ConfirmDialogAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        BaseDialog dialog = new BaseDialog(activity.context);
        dialog.setContentText("欢迎您使用电信营业厅欢迎您使用电信营业厅欢迎您使用电信营业厅");
        dialog.setSureText("跳   过");
        dialog.setTitleText("嘿");
        dialog.setSureCallback(new ConfirmDialogCallback(this));
        dialog.show();
    }

}
