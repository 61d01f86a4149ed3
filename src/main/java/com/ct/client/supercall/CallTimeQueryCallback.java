/*
 * Handles the reply to a call-time query for VirtualNoCallTimeNewActivity. On success it stores
 * the returned time items on the activity, rebuilds its lists, refreshes both adapters and updates
 * visibility. On failure it shows a toast. The finishOnError flag selects the first-load path: on
 * success it also builds the pages and the two-tab indicator, and on failure it closes the
 * activity.
 */
package com.ct.client.supercall;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.QueryCallTimeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.TabIndicator;

// 通话时长查询回调
class CallTimeQueryCallback implements ResultCallback {
	/**
	 * When true, success also creates the pages and tab indicator, and failure finishes the
	 * activity.
	 */
	final boolean finishOnError;
	final VirtualNoCallTimeNewActivity activity;
	CallTimeQueryCallback(VirtualNoCallTimeNewActivity activity, boolean finishOnError) {
		this.activity = activity;
		this.finishOnError = finishOnError;
	}

	@Override
	public void onSuccess(Object result) {
		QueryCallTimeResponse res = (QueryCallTimeResponse) result;
				
			activity.callTimeItems = res.getDataLists();
			activity.rebuildTimeLists();
			// setViewPager is called only after initPages has run and both tabs have been added,
			// so this order must be kept.
			if (finishOnError) {
				activity.initPages();
				activity.pageIndicator = new TabIndicator();
				activity.pageIndicator.addTab((LinearLayout) activity.findViewById(R.id.ll_number_all));
				activity.pageIndicator.addTab((LinearLayout) activity.findViewById(R.id.ll_number_free));
				activity.pageIndicator.setViewPager(activity.viewPager);
			}
			activity.firstAdapter.notifyDataSetChanged();
			activity.secondAdapter.notifyDataSetChanged();
			activity.updateVisibility();
	}
	@Override
	public void onFailure(Object result) {
		// A null result shows the no-connection message. Otherwise the server's description is
		// shown, with null turned into an empty string and trimmed.
		if (result == null) {
			CustomToast.createToast(activity.context, activity.getResources().getString(R.string.network_no_connect),
					Toast.LENGTH_SHORT).show();
		} else {
			QueryCallTimeResponse res = (QueryCallTimeResponse) result;
			CustomToast.createToast(activity.context, Toolkits.nullToEmpty(res.getResultDesc()).trim(),
					Toast.LENGTH_SHORT).show();
		}
		if (finishOnError)
			activity.finish();
	}
}
