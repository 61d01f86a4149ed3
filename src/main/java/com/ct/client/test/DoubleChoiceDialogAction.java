/*
 * Builds a BaseDialog with both cancel and sure labels and registers two callbacks, one for
 * back-press and one for sure, each showing its own short toast.
 */
package com.ct.client.test;

import com.ct.client.widget.BaseDialog;

class DoubleChoiceDialogAction implements TestActivity.ClickAction {

    final TestActivity activity;

    DoubleChoiceDialogAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        BaseDialog dialog = new BaseDialog(activity.context);
        dialog.setContentText("欢迎您使用电信营业厅欢迎您使用电信营业厅欢迎您使用电信营业厅");
        dialog.setCancelText("跳   过");
        dialog.setSureText("确   定");
        dialog.setTitleText("嘿嘿嘿");
        // The skip toast is wired to setBackPressCallback, so which gestures fire it is decided
        // inside BaseDialog.
        dialog.setBackPressCallback(new DoubleChoiceSkipCallback(this));
        dialog.setSureCallback(new DoubleChoiceConfirmCallback(this));
        dialog.show();
    }

}
