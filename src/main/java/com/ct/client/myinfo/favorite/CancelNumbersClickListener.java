/*
 * Clicking the title bar's advance button flips edit mode for whichever favorites tab the pager
 * currently shows, reaching the fragment through the load callback's owner.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

class CancelNumbersClickListener implements View.OnClickListener
{
    LoadMarkListCallback owner;

    CancelNumbersClickListener(LoadMarkListCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.owner.toggleFavoriteType(owner.owner.tabs.get(owner.owner.viewPager.getCurrentItem()).type);
    }
}
