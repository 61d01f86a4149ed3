/*
 * Clicking the phone tab's delete button starts deleting every checked phone favorite.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

class CancelPhonesClickListener implements View.OnClickListener
{
    LoadMarkListCallback owner;

    CancelPhonesClickListener(LoadMarkListCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.owner.deleteSelectedPhones();
    }
}
