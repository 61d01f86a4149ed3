/*
 * Passes a click on the dialog's negative button to the Builder's negativeListener, with the
 * dialog and -2, the value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        builder.negativeListener.onClick(dialog, -2);
    }
}
