/*
 * Handles the reply to the ad query that ConponActivity starts once every coupon has been loaded.
 * It appends the ads after the coupons in the activity's shared items list and sizes the empty
 * view. It shows or hides that view and then ends the pull view's load-more state.
 */
package com.ct.client.myinfo.conpon;

import android.view.View;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.ResultCallback;

class AdListCallback implements ResultCallback {
    final ConponActivity activity;

    AdListCallback(ConponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        QueryAdListResponse res = (QueryAdListResponse) response;
        // A null or empty ad list leaves items and the adapter untouched, but the layout and
        // footer steps below still run.
        if (res.getAdItems() != null && res.getAdItems().size() > 0) {
            activity.items.addAll(res.getAdItems());
            activity.adapter.replaceAll(activity.items);
        }
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // The empty view takes 70% of the screen height, e.g. a screenHeight of 1600 gives (int)
        // 1120.0 = 1120 px.
        params.height = (int) (activity.screenHeight * 0.7f);
        activity.emptyView.setLayoutParams(params);
        // Only the coupon total decides this, so the empty view shows even when ads were appended.
        if (activity.totalCount == 0) {//空状态显示
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        // hasMoreItems is true once every coupon is loaded, so that same value ends paging and
        // hides the footer.
        activity.pullDownView.notifyLoadMoreComplete(activity.hasMoreItems());
        activity.pullDownView.setFooterHidden(activity.hasMoreItems());
    }

    @Override
    public void onFailure(Object response) {
        activity.handleResponse(response);
        activity.pullDownView.notifyLoadMoreComplete(true);
        activity.pullDownView.setFooterHidden(true);
    }
}
