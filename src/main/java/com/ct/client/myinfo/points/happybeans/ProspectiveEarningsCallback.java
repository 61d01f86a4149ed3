/*
 * Applies an income page result to ProspectiveEarningsFragment. Page 1 replaces items and later
 * pages append. The empty view replaces the list when no items remain, and the adapter is then
 * notified.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.MyHdIncomeResponse;
import com.ct.client.communication.response.model.MyHdIncomeItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class ProspectiveEarningsCallback implements ResultCallback {
	final ProspectiveEarningsFragment fragment;
	
	ProspectiveEarningsCallback(ProspectiveEarningsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object resp) {
		// refreshing is set by the load handler, so only a load-more closes the footer; 0 marks
		// success and 1 marks failure.
		if(fragment.refreshing){
			fragment.refreshLayout.finish(0);
		}
		
		MyHdIncomeResponse response = (MyHdIncomeResponse) resp;
		List<MyHdIncomeItem> dataLists = response.dataLists;

		if (fragment.pageNum == 1) {
		fragment.items.clear();
		}
		fragment.items.addAll(dataLists);
		
		// The check covers every item, so if 10 items are followed by an empty page 2, the list
		// stays visible.
		if(fragment.items.size() <= 0){
			fragment.refreshLayout.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}else{
			fragment.refreshLayout.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object errResp) {
		if(fragment.refreshing){
			fragment.refreshLayout.finish(1);
		}
		ToastUtil.showErrorToast(fragment.getActivity(), errResp);
		
		// A failed page 1 shows the empty view even when items still holds rows from an earlier
		// load.
		if (fragment.pageNum == 1 || fragment.items.size() <= 0) {
			fragment.refreshLayout.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		// A later page was raised by the load handler, so the next pull asks for it again. A filter
		// load asks for page 1, which stays.
		if (fragment.pageNum > 1) {
			fragment.pageNum = fragment.pageNum - 1;
		}
	}
}
