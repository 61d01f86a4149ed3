/*
 * Keeps only ads whose order value is 6 or more, turns them into TimedLinkItems in
 * HomeGoActivity.overrideItems, and then asks the activity to refresh. The list is cleared first,
 * so a response with no qualifying ads empties the overrides.
 */
package com.ct.client.homepage;

import com.ct.client.communication.response.model.AdItem;
import com.ct.client.model.TimedLinkItem;

import java.util.List;

class HomeGoSideAdCallback implements HomeGoGridPanel.AdListListener {

    final HomeGoActivity owner;

    HomeGoSideAdCallback(HomeGoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(List<AdItem> items) {
        owner.overrideItems.clear();
        for (AdItem ad : items) {
            if (ad.getOrderInt() >= 6) {
                TimedLinkItem item = new TimedLinkItem(owner.activity, ad.getNews(), ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
                owner.overrideItems.add(item);
            }
        }
        owner.refreshItems();
    }
}
