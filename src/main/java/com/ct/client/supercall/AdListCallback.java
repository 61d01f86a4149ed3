/*
 * Handles the reply to the ad-list query that VirtualNoSettingItem starts. On success it replaces
 * the owner's adData with one LinkShortcutItem per returned ad and asks the owner to refresh its
 * grid. On failure it empties the shared static items list, resets lastPhone, adds the fixed
 * shortcuts back and redraws the grid.
 */
package com.ct.client.supercall;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.List;

class AdListCallback implements ResultCallback {
    final VirtualNoSettingItem owner;

    AdListCallback(VirtualNoSettingItem item) {
        owner = item;
    }

    public void onSuccess(Object o) {
        QueryAdListResponse response = ((QueryAdListResponse) o);
        // A zero total leaves adData as it was; refreshItems still runs, but it copies adData into
        // items only when adData is non-empty.
        if (response.getTotalCount() > 0) {
            owner.adData.clear();

            List<AdItem> adItems = response.getAdItems();
            for (AdItem item : adItems) {
                Logger.debug("Request",
                        "item.getTitle() = " + item.getTitle());
                owner.adData.add(new LinkShortcutItem(
                        owner.context, "", item.getOrder(),
                        item.getDetail(), item.getIconUrl(),
                        item.getTitle(), item.getLinkType(),
                        item.getLink(), -1));
            }
        }

        owner.refreshItems();
    }

    public void onFailure(Object o) {
        VirtualNoSettingItem.items.clear();
        // With lastPhone reset, any non-empty phone number differs from it, so a later loadView
        // that reaches the phone check queries the ads again.
        VirtualNoSettingItem.lastPhone = "";
        owner.buildItems();
        owner.adapter.notifyDataSetChanged();
    }
}
