/*
 * Toggle action for PHONE: flips the phone adapter's edit mode.
 */
package com.ct.client.myinfo.favorite;

class RefreshPhonesRunnable implements Runnable
{
    FavoriteFragment owner;


    RefreshPhonesRunnable(FavoriteFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.refreshPhones();
    }
}
