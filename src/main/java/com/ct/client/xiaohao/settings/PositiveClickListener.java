/*
 * Passes a click on the dialog's positive button to the Builder's positiveListener, with the
 * dialog and -1, the value of DialogInterface.BUTTON_POSITIVE.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        super();
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        builder.positiveListener.onClick(dialog, -1);
    }
}
