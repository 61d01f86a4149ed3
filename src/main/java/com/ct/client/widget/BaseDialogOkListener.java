/*
 * Skip-button listener: when dismissOnOk is set it dismisses first, then runs okCallback, so the
 * callback runs after the dialog is gone.
 */
package com.ct.client.widget;

import android.view.View;

class BaseDialogOkListener implements View.OnClickListener
{
    final BaseDialog dialog;

    BaseDialogOkListener(BaseDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        if (this.dialog.dismissOnOk)
            this.dialog.dismiss();
        if (this.dialog.okCallback != null)
            this.dialog.okCallback.onCallback();
    }
}
