/*
 * Day list whose nested rows show data usage: each bound day gets a fresh BillDetailFlowAdapter,
 * which is set before adjustListHeight so the height uses its row count.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;

import com.ct.client.selfservice2.model.BillDetailBigItem;

import java.util.List;

public class BillDayFlowAdapter extends BillDayBaseAdapter {

	public BillDayFlowAdapter(Context context, List<BillDetailBigItem> items) {
		super(context, items);
	}

	@Override
	protected void bindDayDetail(int position) {
		BillDetailFlowAdapter flowAdapter = new BillDetailFlowAdapter(context, items.get(position).items); 
		holder.detailList.setAdapter(flowAdapter);
		adjustListHeight(holder.detailList);
	}

}
