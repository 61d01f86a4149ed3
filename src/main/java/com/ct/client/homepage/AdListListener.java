/*
 * Turns each loaded header ad into a LinkShortcutItem in the fragment's adItems, then makes
 * displayItems either those ads or, when none came back, the fragment's getLoggedInItems list,
 * hands it to gridAdapter, and reports exposure only while the fragment is visible.
 */
package com.ct.client.homepage;

import com.ct.client.communication.response.model.AdItem;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.List;

/**
 * Ad listener for header grid view
 */
class AdListListener implements HomeGoSection.AdListener {
    final HomeGoFragment fragment;

    AdListListener(HomeGoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdsLoaded(List<AdItem> items) {
        // Cleared first, so adItems holds only this batch; an empty batch leaves it empty.
        fragment.adItems.clear();
        for (AdItem item : items) {
            LinkShortcutItem it = new LinkShortcutItem(fragment.getActivity(),
                    item.getNews(), item.getOrder(), item.getDetail(),
                    item.getIconUrl(), item.getTitle(), item.getLinkType(),
                    item.getLink(), -1);
            fragment.adItems.add(it);
        }

        fragment.displayItems.clear();
        if (fragment.adItems.size() > 0) {
            fragment.displayItems.addAll(fragment.adItems);
        } else {
            fragment.displayItems.addAll(fragment.getLoggedInItems());
        }
        fragment.gridAdapter.setItems(fragment.displayItems);
        if (fragment.visible)
            fragment.gridAdapter.reportExposure();
    }
}
