/*
 * Passes a tap on one phone number cell to the adapter, together with the entry that cell was
 * bound to when its row was drawn.
 */
package com.ct.client.promotion.phonenum;

import android.view.View;

import com.ct.client.phonenum.PhoneNumOrderInfo;

class ItemClickListener implements View.OnClickListener {
    final PhoneNumAdapter adapter;
    final PhoneNumOrderInfo item;

    ItemClickListener(PhoneNumAdapter adapter, PhoneNumOrderInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClicked(v, item);
    }
}
