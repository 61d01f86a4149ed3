package com.ct.client.myinfo.points.happybeans;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.MyHdIncomeResponse;
import com.ct.client.communication.response.model.MyHdIncomeItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * Page 1 clears revenueItems and later pages append. This screen has no empty view, and a failure
 * only shows a toast.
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
		}
		ToastUtil.showErrorToast(activity, errResp);
	}
}
