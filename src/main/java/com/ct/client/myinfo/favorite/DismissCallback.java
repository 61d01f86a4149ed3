/*
 * Closing the delete dialog dismisses it without deleting anything or clearing the checked items.
 */
package com.ct.client.myinfo.favorite;

import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.callback.ActionCallback;

class DismissCallback implements ActionCallback
{
    FavoriteFragment owner;
    BaseDialog dialog;

    DismissCallback(FavoriteFragment owner, BaseDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCallback()
    {
        dialog.dismiss();
    }
}
