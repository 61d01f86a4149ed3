/*
 * Handles the result of submitting an order for the access-network activity. On success it logs
 * the returned order id and the locally held order id, then opens pay confirmation. On failure it
 * shows a toast.
 */
package com.ct.client.promotion.comm;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.SubmitOrderJKResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.xiaohao.purchase.PayFragment;

class SubmitOrderCallback implements ResultCallback{
	final AccessNetworkInfoActivity activity;
	SubmitOrderCallback(AccessNetworkInfoActivity activity){
		this.activity = activity;
	}
	public void onSuccess(Object obj) {
		SubmitOrderJKResponse ICCIDresponse = (SubmitOrderJKResponse) obj;
		String s = (ICCIDresponse.getOrderId()+"\n"+activity.saleNumInfo.order.orderId);
		Logger.trace("ctcdev", s);
		PayFragment.launchPayConfirm(activity.activity, activity.saleNumInfo);
	}
	public void onFailure(Object obj) {
		// A null result is reported with the no-connection string. Otherwise the response's result
		// description is shown.
		if(obj == null){
			ToastUtil.show(activity.activity, activity.getString(R.string.network_no_connect));
		}else{
			SubmitOrderJKResponse ICCIDresponse = (SubmitOrderJKResponse) obj;
			ToastUtil.show(activity.activity, ICCIDresponse.getResultDesc());
		}
	}
}
