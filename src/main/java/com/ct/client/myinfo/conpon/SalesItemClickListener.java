package com.ct.client.myinfo.conpon;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.promotion.phone.ProductInfoActivity;

/**
 * Opens the product page for a tapped grid cell, using the item's xspId. While salesItems is empty
 * a tap does nothing.
 */
class SalesItemClickListener implements AdapterView.OnItemClickListener {
    final ConponDetailActivity activity;

    SalesItemClickListener(ConponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (activity.salesItems.size() > 0) {
            ProductInfoActivity.start(activity.activity, activity.salesItems.get(pos).xspId);
        }
    }
}
