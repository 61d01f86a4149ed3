/*
 * Fills each day row's inner detail list with a BillDetailSmsAdapter over that day's items, then
 * calls adjustListHeight on that list.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;

import com.ct.client.selfservice2.model.BillDetailBigItem;

import java.util.List;

public class BillDetailGroupAdapter extends BillDayBaseAdapter {
    public BillDetailGroupAdapter(Context context, List<BillDetailBigItem> items) {
        super(context, items);
    }

    @Override
    protected void bindDayDetail(int position) {
        // Uses the inherited context, items and holder fields, and creates a new adapter every
        // time a row is bound.
        BillDetailSmsAdapter smsAdapter = new BillDetailSmsAdapter(context, items.get(position).items);
        holder.detailList.setAdapter(smsAdapter);
        adjustListHeight(holder.detailList);
    }
}
