/*
 * Click handler for a whole grid cell. It opens the product page through
 * ProductInfoActivity.start, passing the adapter's context and the item's salesProdId, and then
 * logs the product name.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.SlsPrdListItem;

class ProductClickListener implements View.OnClickListener {
    final ProductGridAdapter adapter;
    final SlsPrdListItem item;

    ProductClickListener(ProductGridAdapter adapter, SlsPrdListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ProductInfoActivity.start(adapter.context, item.salesProdId);
        Logger.e("ctcdev", " --> setOnClickListener " + item.name);
    }
}
