/*
 * Handles a tap on a product row. In edit mode it clicks the row's checkbox, which toggles it and
 * fires PhoneCheckClickListener; otherwise it opens the product page for the item's salesProdId.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

import com.ct.client.communication.response.model.MarkItemListSalesItem;
import com.ct.client.promotion.phone.ProductInfoActivity;

class PhoneItemClickListener implements View.OnClickListener {
    final PhoneFavoriteAdapter adapter;
    final PhoneFavoriteAdapter.PhoneViewHolder holder;
    final MarkItemListSalesItem item;

    PhoneItemClickListener(PhoneFavoriteAdapter adapter, PhoneFavoriteAdapter.PhoneViewHolder holder, MarkItemListSalesItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            holder.checkBox.performClick();
        } else {
            // Uses the item captured at bind time rather than looking it up by position.
            ProductInfoActivity.start(adapter.context, item.salesProdId);
        }
    }
}
