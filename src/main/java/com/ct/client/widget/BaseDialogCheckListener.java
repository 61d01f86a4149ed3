/*
 * Click listener for the dialog's notice row that flips the "no more" check box, so the whole row
 * acts as its label.
 */
package com.ct.client.widget;

import android.view.View;

class BaseDialogCheckListener implements View.OnClickListener
{
    final BaseDialog dialog;

    BaseDialogCheckListener(BaseDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        this.dialog.noMoreCheckBox.setChecked(!this.dialog.noMoreCheckBox.isChecked());
    }
}
