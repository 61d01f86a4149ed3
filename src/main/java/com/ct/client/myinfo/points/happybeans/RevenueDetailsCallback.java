package com.ct.client.myinfo.points.happybeans;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.MyHdIncomeResponse;
import com.ct.client.communication.response.model.MyHdIncomeItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * Page 1 clears revenueItems and later pages append. This screen has no empty view, and a failure
 * shows a toast; a failed load-more page is asked for again on the next pull.
 */
class RevenueDetailsCallback implements ResultCallback {
	final RevenueDetailsActivity activity;
	
	RevenueDetailsCallback(RevenueDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object resp) {
		if(activity.loading){
			activity.refreshLayout.finish(0);
		}
		MyHdIncomeResponse response = (MyHdIncomeResponse) resp;
		List<MyHdIncomeItem> dataLists = response.dataLists;
		
		if (activity.pageIndex == 1) {
		activity.revenueItems.clear();
		}
		// The adapter holds revenueItems by reference, so it is changed in place before the notify
		// call.
		activity.revenueItems.addAll(dataLists);
		
		activity.revenueAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object errResp) {
		if(activity.loading){
			activity.refreshLayout.finish(1);
			// The load handler raised pageIndex for this page, so the next pull asks for it again.
			activity.pageIndex = activity.pageIndex - 1;
		}
		ToastUtil.showErrorToast(activity, errResp);
	}
}
