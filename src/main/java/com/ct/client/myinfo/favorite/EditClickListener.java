/*
 * Clicking the number tab's delete button starts deleting every checked number favorite.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

class EditClickListener implements View.OnClickListener
{
    LoadMarkListCallback owner;

    EditClickListener(LoadMarkListCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.owner.deleteSelectedNumbers();
    }
}
