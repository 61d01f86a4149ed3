package com.ct.client.selfservice2;

import android.content.Context;

import com.ct.client.selfservice2.model.BillDetailBigItem;

import java.util.List;

public class BillDetailBigAdapter extends BillDetailBaseAdapter {

	public BillDetailBigAdapter(Context context,
			List<BillDetailBigItem> bigItems) {
		super(context, bigItems);
	}

	
	@Override
	protected void bindPage(int position) {
		BillDetailAdapter2 adapter = new BillDetailAdapter2(context, bigItems.get(position).detailItems);
		holder.listView.setAdapter(adapter);
		setListViewHeight(holder.listView);
	}
	
}
