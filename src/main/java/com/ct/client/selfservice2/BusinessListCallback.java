/*
 * Receives the result of the business-list request started by MyBusinessActivity and switches that
 * activity's list, no-data and retry layouts. On success a non-empty list is wrapped in a new
 * adapter, and an empty or null list shows the no-data layout instead. On failure a toast gives
 * the cause and only the retry layout stays visible; its click starts the same request again.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.JfyServiceInfoResponse;
import com.ct.client.selfservice2.ui.MyBusinessAdapter;
import com.ct.client.common.util.ToastUtil;

class BusinessListCallback implements ResultCallback{
	final MyBusinessActivity activity;
	BusinessListCallback(MyBusinessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		JfyServiceInfoResponse response = (JfyServiceInfoResponse)result;
		// The list is stored on the activity before the check, so a null or empty result also
		// replaces any earlier items.
		activity.businessItems = response.dataLists;

		if(activity.businessItems != null && activity.businessItems.size() > 0){
			activity.businessAdapter = new MyBusinessAdapter(activity.context, activity.businessItems);
			activity.businessList.setAdapter(activity.businessAdapter);
		}else{
			activity.businessList.setVisibility(View.GONE);
			activity.noMsgLayout.setVisibility(View.VISIBLE);
			activity.refreshLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void onFailure(Object result) {
		String resultDesc = "";
		// A null result is treated as no network connection, and the message comes from the app's
		// string resources.
		if(result == null)
			resultDesc = activity.getResources().getString(R.string.network_no_connect);
		else{
			JfyServiceInfoResponse response = (JfyServiceInfoResponse)result;
			// A non-null result must be a JfyServiceInfoResponse.
			resultDesc = StringUtils.formatMessage(response.getResultDesc()).trim();
		}
    	ToastUtil.makeText(activity.context, resultDesc,Toast.LENGTH_SHORT).show();	
		activity.businessList.setVisibility(View.GONE);
		activity.noMsgLayout.setVisibility(View.GONE);
		activity.refreshLayout.setVisibility(View.VISIBLE);
	}	
}
