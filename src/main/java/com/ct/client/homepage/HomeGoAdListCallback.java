/*
 * Converts loaded AdItems into TimedLinkItems in HomeGoActivity.adItems, then rebuilds areaItems
 * from them. It falls back to getPrimaryItems when no ads were converted, and hands the result to
 * areaView. Both lists are cleared first, so each call replaces their contents instead of adding
 * to them.
 */
package com.ct.client.homepage;

import com.ct.client.communication.response.model.AdItem;
import com.ct.client.model.TimedLinkItem;

import java.util.List;

class HomeGoAdListCallback implements HomeGoGridPanel.AdListListener {

    final HomeGoActivity owner;

    HomeGoAdListCallback(HomeGoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(List<AdItem> items) {
        owner.adItems.clear();
        for (AdItem ad : items) {
            TimedLinkItem item = new TimedLinkItem(owner.activity, ad.getNews(), ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
            owner.adItems.add(item);
        }
        owner.areaItems.clear();
        if (owner.adItems.size() <= 0) {
            owner.areaItems.addAll(owner.getPrimaryItems());
        } else {
            owner.areaItems.addAll(owner.adItems);
        }
        owner.areaView.setItems(owner.areaItems);
    }
}
