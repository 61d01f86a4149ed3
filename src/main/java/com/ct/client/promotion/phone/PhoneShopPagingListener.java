/*
 * Connects the paging grid's callbacks to the list screen. Scrolling near the end asks for the
 * next page while more are expected, and the back-to-top button follows the last visible position.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.widget.PagingGridView;

class PhoneShopPagingListener implements PagingGridView.OnPagingListener {

    final PhoneShopAllProductsActivity activity;

    PhoneShopPagingListener(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(int lastVisiblePositon) {
        // Example: position 4 or higher shows the button, and positions 0 to 3 hide it.
        activity.backHomeButton
                .setVisibility(lastVisiblePositon > 3 ? View.VISIBLE
                        : View.INVISIBLE);
    }

}
