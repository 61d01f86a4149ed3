/*
 * Flips a coupon item's favorite icon when tapped, then hands the item and icon to the adapter,
 * choosing the call by the icon's new state.
 */
package com.ct.client.myinfo.conpon;

import android.view.View;
import android.widget.ImageView;

import com.ct.client.communication.response.model.QuerySalesListByCouponItem;

class CouponCheckClickListener implements View.OnClickListener {
    final SalesListAdapter host;
    final QuerySalesListByCouponItem item;

    CouponCheckClickListener(SalesListAdapter host, QuerySalesListByCouponItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ImageView imageView = (ImageView) view;
        // The state is flipped before it is read, so tapping an unselected icon leads to
        // queryFavorite and tapping a selected one leads to cancelFavorite.
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            host.queryFavorite(item, imageView);
        } else {
            host.cancelFavorite(item, imageView);
        }
    }
}
