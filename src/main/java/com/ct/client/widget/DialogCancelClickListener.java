/*
 * Runs the message dialog's cancel callback, if one is set, and then dismisses the dialog, so the
 * callback runs while the dialog is still showing.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 取消按钮的点击监听器
 *
 */
class DialogCancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    
    DialogCancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelCallback != null)
            dialog.cancelCallback.onClose();
        dialog.dismiss();
    }
}
