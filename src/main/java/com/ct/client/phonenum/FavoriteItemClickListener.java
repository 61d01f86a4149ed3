/*
 * Starts an order for the tapped favorite by handing it to PhoneNumActivity.startOrder.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritePhoneNumActivity activity;

    FavoriteItemClickListener(FavoritePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row position indexes the static favoriteList directly, so the shown rows must be
        // that list in the same order.
        PhoneNumOrderInfo favorite = FavoritePhoneNumActivity.favoriteList
                .get(position);
        PhoneNumActivity.startOrder(activity.activity, favorite);
    }
}
