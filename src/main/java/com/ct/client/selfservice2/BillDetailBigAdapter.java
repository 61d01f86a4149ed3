/*
 * Fills each day row of BillDayBaseAdapter with a nested list: the day's BillDetailItem list is
 * wrapped in a BillDetailAdapter2. The base class's adjustListHeight is then called on that nested
 * list.
 */
package com.ct.client.selfservice2;

import android.content.Context;

import com.ct.client.selfservice2.model.BillDetailBigItem;
import com.ct.client.selfservice2.ui.BillDayBaseAdapter;

import java.util.List;

public class BillDetailBigAdapter extends BillDayBaseAdapter {

	public BillDetailBigAdapter(Context context,
			List<BillDetailBigItem> bigItems) {
		super(context, bigItems);
	}

	
	@Override
	protected void bindDayDetail(int position) {
		// A new adapter is built on every bind, so a recycled day row never keeps the previous
		// day's adapter.
		BillDetailAdapter2 adapter = new BillDetailAdapter2(context, items.get(position).items);
		holder.detailList.setAdapter(adapter);
		adjustListHeight(holder.detailList);
	}
	
}
