/*
 * Loads the call-time list for VirtualNoCallTimeNewActivity. On success it stores the items,
 * rebuilds the time lists and refreshes both page adapters; on the first load it also builds the
 * pages and their tab indicator. On failure it toasts the reason and closes the screen only if
 * this was the first load.
 */
package com.ct.client.supercall;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.QueryCallTimeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.TabIndicator;
import com.ct.client.common.util.ToastUtil;

class QueryCallTimeCallback implements ResultCallback {
	final VirtualNoCallTimeNewActivity activity;
	/**
	 * true for the initial load; false for refreshes such as the one after adding a call time.
	 */
	final boolean initData;

	QueryCallTimeCallback(VirtualNoCallTimeNewActivity activity, boolean initData) {
		this.activity = activity;
		this.initData = initData;
	}

	@Override
	public void onSuccess(Object obj) {
		QueryCallTimeResponse resp = (QueryCallTimeResponse) obj;
		// The items must be replaced and the lists rebuilt before the adapters are notified, so
		// the views read the new data.
		activity.callTimeItems = resp.getDataLists();
		activity.rebuildTimeLists();
		if (initData) {
			activity.initPages();
			// The indicator is created only once, on the initial load: first the all-numbers tab,
			// then the free tab, matching the viewPager page order.
			activity.pageIndicator = new TabIndicator();
			activity.pageIndicator.addTab((LinearLayout) activity
					.findViewById(R.id.ll_number_all));
			activity.pageIndicator.addTab((LinearLayout) activity
					.findViewById(R.id.ll_number_free));
			activity.pageIndicator.setViewPager(activity.viewPager);
		}
		// Both adapters are notified on every success, whichever page is showing.
		activity.firstAdapter.notifyDataSetChanged();
		activity.secondAdapter.notifyDataSetChanged();
		activity.updateVisibility();
	}

	@Override
	public void onFailure(Object obj) {
		// A null result is reported as no connection; otherwise the trimmed description is shown.
		if (obj == null) {
			ToastUtil.makeText(
					activity.context,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			QueryCallTimeResponse resp = (QueryCallTimeResponse) obj;
			String msg = resp.getResultDesc() == null ? null : resp
					.getResultDesc().trim();
			ToastUtil.makeText(activity.context,
					InputUtil.replaceNullWithError(msg), Toast.LENGTH_SHORT)
					.show();
		}
		// A failed refresh keeps the screen open with its current list, while a failed first load
		// closes it.
		if (initData) {
			activity.finish();
		}
	}
}
