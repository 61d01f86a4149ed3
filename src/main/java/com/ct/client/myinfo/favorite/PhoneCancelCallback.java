/*
 * When the server confirms a phone deletion, removes the deleted ids from the shared phone list,
 * updates the PHONE tab's counter and empty view, hides its delete button, and broadcasts the ids
 * locally.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

import com.ct.client.communication.response.model.MarkItemListSalesItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class PhoneCancelCallback implements ResultCallback
{
    FavoriteFragment owner;
    List selectedIds;


    PhoneCancelCallback(FavoriteFragment owner, List selectedIds)
    {
        this.owner = owner;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onSuccess(Object response)
    {
        if (owner.getActivity() == null)
            return;

        // Counted before removal: 4 items with 1 id selected gives 3.
        int totalCount = owner.phoneItems.size() - selectedIds.size();
        for (int index = 0; index < selectedIds.size(); index++) {
            // Removes the first item with a matching id; breaking right after the removal stops
            // iterating the list just changed.
            for (MarkItemListSalesItem mi :owner.phoneItems) {
                if (((String) selectedIds.get(index)).equals(mi.id)) {
                    owner.phoneItems.remove(mi);
                    break;
                }
            }
        }

        FavoriteFragment.TabHolder tabHolder = owner.toggleStates.get(FavoriteManager.FavoriteType.PHONE).tab;
        tabHolder.counter.setText(String.valueOf(totalCount));

        owner.phoneAdapter.clearChecked();
        owner.phoneAdapter.notifyDataSetChanged();
        owner.showDeleteResult(true);
        tabHolder.deleteButton.setVisibility(View.GONE);
        // The empty view shows once the adapter reports no items.
        tabHolder.listContainer.setVisibility(owner.phoneAdapter.getCount() != 0 ? View.GONE : View.VISIBLE);

        owner.broadcastFavoriteChange(
                "FAVORITE_PHONES_CANCEL$", selectedIds);
    }

    @Override
    public void onFailure(Object response)
    {
        if (owner.getActivity() == null)
            return;

        owner.showDeleteResult(false);
    }
}
