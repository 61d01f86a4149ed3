/*
 * Receives the result of the top-menu ad list query. On success it replaces the shared
 * PromotionFragment.adItems list with the response items sorted by order and broadcasts that they
 * are ready. On failure it shows a toast.
 */
package com.ct.client.promotion;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.Collections;

class AdListCallback implements ResultCallback{
	final PromotionNavigator navigator;
	
	AdListCallback(PromotionNavigator n){
		navigator = n;
	}
	
	@Override
	public void onSuccess(Object data) {
		QueryAdListResponse response =  (QueryAdListResponse) data;
		// A null or empty response keeps the previous list and sends no ready broadcast.
		if(response != null && response.adItems != null && response.adItems.size() > 0){
			PromotionFragment.adItems.clear();
			PromotionFragment.adItems.addAll(response.adItems);
			Collections.sort(PromotionFragment.adItems, navigator.new AdItemOrderComparator());			
			PromotionNavigator.appContext.sendBroadcast(new Intent("ACTION_QUERYMYPROMOTIONMENU_READY"));
		}
	}
	@Override
	public void onFailure(Object data) {
		// Null failure data is shown as no network connection; otherwise the toast shows the
		// response's own result description.
		if(data == null){
			ToastUtil.makeText(PromotionNavigator.appContext, PromotionNavigator.appContext.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
		}else{
			QueryAdListResponse response = (QueryAdListResponse) data;
			ToastUtil.makeText(PromotionNavigator.appContext, response.getResultDesc(), Toast.LENGTH_SHORT).show();
		}
	}
}
