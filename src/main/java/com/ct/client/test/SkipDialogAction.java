/*
 * Shows a BaseDialog with only a cancel label and registers a SkipDialogCallback as the back-press
 * callback. No sure text or sure callback is set.
 */
package com.ct.client.test;

import com.ct.client.widget.BaseDialog;

class SkipDialogAction implements TestActivity.ClickAction {

    final TestActivity activity;

    SkipDialogAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        BaseDialog dialog = new BaseDialog(activity.context);
        dialog.setContentText("欢迎您使用电信营业厅欢迎您使用电信营业厅欢迎您使用电信营业厅");
        dialog.setCancelText("跳   过");
        dialog.setTitleText("嘿嘿");
        dialog.setBackPressCallback(new SkipDialogCallback(this));
        dialog.show();
    }
}
