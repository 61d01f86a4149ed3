/*
 * Day list whose nested rows show calls: each bound day gets a fresh BillDetailCallAdapter over
 * that day's items, and the nested list is then resized to fit them.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;

import com.ct.client.selfservice2.model.BillDetailBigItem;

import java.util.List;

public class BillDayCallAdapter extends BillDayBaseAdapter {

	public BillDayCallAdapter(Context context, List<BillDetailBigItem> items) {
		super(context, items);
	}

	@Override
	protected void bindDayDetail(int position) {
		BillDetailCallAdapter callAdapter = new BillDetailCallAdapter(context, items.get(position).items); 
		holder.detailList.setAdapter(callAdapter);	
		adjustListHeight(holder.detailList);
	}
	
}
