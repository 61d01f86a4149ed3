package com.ct.client.homepage;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.List;

/**
 * Ad listener for product list.
 */
class ProductListListener implements HomeStaggeredSection.StaggeredAdListener {
    final HomeGoFragment fragment;

    ProductListListener(HomeGoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdsLoaded(List<AdItem> items) {
        // The returned ads under 6 is ignored when the user has logged in.
        fragment.productItems.clear();
        // The cutoff of 6 matches the 6 that buildGridItems subtracts when logged in, so change
        // both together. refreshGrids then places the remaining items.
        for (AdItem item : items) {
            // Don't display the first 6 items if the user has logged in.
            if (MyApplication.commManager.loggedIn && item.getOrderInt() < 6) {
                continue;
            }
            LinkShortcutItem it = new LinkShortcutItem(fragment.getActivity(),
                    item.getNews(), item.getOrder(), item.getDetail(),
                    item.getIconUrl(), item.getTitle(), item.getLinkType(),
                    item.getLink(), -1);
            fragment.productItems.add(it);
        }
        fragment.refreshGrids();
    }
}
