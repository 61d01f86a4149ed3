/*
 * Opens the product page for a coupon sales item when its row is tapped, keyed by the item's
 * xspId, and logs the item's name.
 */
package com.ct.client.myinfo.conpon;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.promotion.phone.ProductInfoActivity;

class CouponProductClickListener implements View.OnClickListener {
    final SalesListAdapter host;
    final QuerySalesListByCouponItem item;

    CouponProductClickListener(SalesListAdapter host, QuerySalesListByCouponItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ProductInfoActivity.start(host.context, item.xspId);
        // The log line carries only the name, while the product page receives only the id.
        Logger.e("ctcdev", " --> setOnClickListener " + item.xspName);
    }
}
