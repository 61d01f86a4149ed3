/*
 * When the server confirms a number deletion, removes the deleted ids from the shared number list,
 * updates the NUM tab's counter and empty view, hides its delete button, and broadcasts the ids
 * locally.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

import com.ct.client.communication.response.model.MarkItemListNumberItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class NumberCancelCallback implements ResultCallback
{
    FavoriteFragment owner;
    List selectedIds;

    NumberCancelCallback(FavoriteFragment owner, List selectedIds)
    {
        this.owner = owner;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onSuccess(Object response)
    {
        if (owner.getActivity() == null)
            return;

        // Counted before removal: 5 items with 2 ids selected gives 3.
        int totalCount = owner.numberItems.size() - selectedIds.size();
        for (int index = 0; index < selectedIds.size(); index++) {
                // Removes the first item with a matching id; breaking right after the removal
                // stops iterating the list just changed.
                for (MarkItemListNumberItem mi :owner.numberItems) {
                    if (((String) selectedIds.get(index)).equals(mi.id)) {
                        owner.numberItems.remove(mi);
                        break;
                    }
                }
            }

        FavoriteFragment.TabHolder tabHolder = owner.toggleStates.get(FavoriteManager.FavoriteType.NUM).tab;

        tabHolder.counter.setText(String.valueOf(totalCount));

        owner.numberAdapter.clearChecked();
        owner.numberAdapter.notifyDataSetChanged();

        owner.showDeleteResult(true);

        // Nothing stays checked after the delete, so the button is hidden.
        tabHolder.deleteButton.setVisibility(View.GONE);
        tabHolder.listContainer.setVisibility(owner.numberAdapter.getCount() != 0 ? View.GONE : View.VISIBLE);

        owner.broadcastFavoriteChange(
                "FAVORITE_NUMS_CANCEL$", selectedIds);
    }

    @Override
    public void onFailure(Object response)
    {
        if (owner.getActivity() == null)
            return;

        owner.showDeleteResult(false);
    }
}
