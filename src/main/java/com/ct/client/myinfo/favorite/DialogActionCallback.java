/*
 * Pressing back while the delete dialog is open only dismisses it, leaving the checked items
 * untouched.
 */
package com.ct.client.myinfo.favorite;

import com.ct.client.widget.BaseDialog;

class DialogActionCallback implements BaseDialog.BaseDialogCallback
{
    FavoriteFragment owner;
    BaseDialog dialog;

    DialogActionCallback(FavoriteFragment owner, BaseDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;

    }

    @Override
    public void onCancel()
    {
        dialog.dismiss();
    }
}
