/*
 * Confirms the delete dialog by clicking the delete button of the tab whose type is the key, so
 * confirmation follows the same path as a direct tap; that tab must already be bound by the list
 * load.
 */
package com.ct.client.myinfo.favorite;

import com.ct.client.widget.callback.ActionCallback;

class DeleteItemCallback implements ActionCallback
{
    FavoriteFragment owner;
    Object itemKey;

    DeleteItemCallback(FavoriteFragment owner, Object itemKey)
    {
        this.owner = owner;
        this.itemKey = itemKey;
    }

    @Override
    public void onCallback()
    {
        FavoriteFragment.TabToggleState toggleState = owner.toggleStates.get(this.itemKey);
        toggleState.tab.deleteButton.performClick();
    }
}
