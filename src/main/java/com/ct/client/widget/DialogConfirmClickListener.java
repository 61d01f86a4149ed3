/*
 * Dismisses the message dialog first and only then runs its confirm callback, if one is set, so
 * the callback runs after dismissal.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 确认按钮的点击监听器
 *
 */
class DialogConfirmClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    
    DialogConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmCallback != null)
            dialog.confirmCallback.onClose();
    }
}
