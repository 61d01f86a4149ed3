/*
 * Handles the result of a broadband information query for BroadbandQueryActivity. It writes the
 * total count back to the activity, appends rows when the count is positive, and switches between
 * the result list and the empty view. On success the pull gestures follow hasMorePages; on error
 * both are enabled. The adapter is notified last so the list redraws after rows are appended.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryBroadbandInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class BroadbandQueryCallback implements ResultCallback {
	final BroadbandQueryActivity activity;

	BroadbandQueryCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		QryBroadbandInfoResponse rsp = (QryBroadbandInfoResponse) response;
        activity.totalCount = rsp.getTotalCount();

        // A count of zero or less appends nothing and shows only the empty view.
        if (activity.totalCount > 0) {
            BroadbandQueryActivity.appendResults(activity, rsp.getDataLists());
            activity.resultView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.resultView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }

        // Both directions get the same hasMorePages answer, computed from the current page and the
        // new total.
        activity.pullDownView.setPullDownEnabled(BroadbandQueryActivity.hasMorePages(activity,
                activity.currentPage, activity.totalCount));
        activity.pullDownView.setPullUpEnabled(BroadbandQueryActivity.hasMorePages(activity,
                activity.currentPage, activity.totalCount));

        activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(Object response) {
		Logger.error("查询失败");
        activity.resultView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        // After a failure both pull directions stay available rather than depending on a page
        // count.
        activity.pullDownView.setPullDownEnabled(true);
        activity.pullDownView.setPullUpEnabled(true);
	}

}
