/*
 * Click listener that dismisses its CloseableProgressDialog for the dialog's close label; it runs
 * no other callback.
 */
package com.ct.client.widget;

import android.view.View;

class ProgressDialogCloseListener implements View.OnClickListener
{
    final CloseableProgressDialog dialog;

    ProgressDialogCloseListener(CloseableProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
