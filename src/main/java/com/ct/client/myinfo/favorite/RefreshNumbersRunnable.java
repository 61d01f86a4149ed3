/*
 * Toggle action for NUM: flips the number adapter's edit mode.
 */
package com.ct.client.myinfo.favorite;

class RefreshNumbersRunnable implements Runnable
{
    FavoriteFragment owner;


    RefreshNumbersRunnable(FavoriteFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.refreshNumbers();
    }
}
