/*
 * Handles each page of a broadband search: it records the server's total, appends the page to the
 * shared result list and switches between the result and no-result layouts. Both completion calls
 * receive whether the held results have reached the total, and the adapter is then notified so the
 * new rows appear.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryBroadbandInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class QueryBroadbandCallback implements ResultCallback
{

    final BroadbandQueryActivity activity;

    QueryBroadbandCallback(BroadbandQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        QryBroadbandInfoResponse response = (QryBroadbandInfoResponse) obj;
        activity.totalCount = response.getTotalCount();
        // A total of zero shows the no-result layout and appends nothing.
        if (activity.totalCount > 0)
        {
            BroadbandQueryActivity.accessAppendResults(activity, response.dataLists);
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.noResultLayout.setVisibility(View.GONE);
        }
        else
        {
            activity.resultLayout.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
        }

        activity.listView.notifyRefreshComplete(BroadbandQueryActivity.accessIsListFull(activity, activity.broadbandList, activity.totalCount));
        activity.listView.notifyLoadMoreComplete(BroadbandQueryActivity.accessIsListFull(activity, activity.broadbandList, activity.totalCount));
        activity.broadbandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object obj)
    {
        Logger.d("查询失败");
        activity.resultLayout.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);

        // On failure both completions get true, the same value a list holding every result would
        // give.
        activity.listView.notifyRefreshComplete(true);
        activity.listView.notifyLoadMoreComplete(true);
    }
}
