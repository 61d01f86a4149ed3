/*
 * Close-icon listener that runs the dialog's closeCallback, when set, and then dismisses it, so
 * the callback runs while the dialog is still showing.
 */
package com.ct.client.widget;

import android.view.View;

class BaseDialogCloseListener implements View.OnClickListener
{
    final BaseDialog dialog;

    BaseDialogCloseListener(BaseDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        if (this.dialog.closeCallback != null)
            this.dialog.closeCallback.onCallback();
        this.dialog.dismiss();
    }
}
