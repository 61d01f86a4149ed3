/*
 * Applies one page of the award-record query to GetRecomAwardsActivity. It stores the total,
 * appends the rows and switches between the list and the empty layout. It then tells the pull-down
 * view whether all records have been loaded.
 */
package com.ct.client.recommend;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryAwardsResponse;

/**
 * @ClassName: AwardsQueryCallback
 * @Description: 查询领奖记录回调
 * 
 */

class AwardsQueryCallback implements ResultCallback {
    final GetRecomAwardsActivity activity;

    AwardsQueryCallback(GetRecomAwardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        QryAwardsResponse response = (QryAwardsResponse) result;
        // totalCount is replaced with each page, and hasEnoughItems compares it with the rows held
        // so far.
        activity.totalCount = response.getTotalCount();

        if (activity.totalCount > 0) {
            activity.appendAwards(response.dataLists);

            activity.layoutAwards.setVisibility(View.VISIBLE);
            activity.layoutNothing.setVisibility(View.GONE);

            activity.priceText.setText(response.totalWorth.trim());
        } else {
            activity.layoutAwards.setVisibility(View.GONE);
            activity.layoutNothing.setVisibility(View.VISIBLE);
        }

        // The flag is true once the loaded rows reach the total: 20 of 25 gives false so more
        // pages can load, and 30 of 25 gives true.
        activity.pullDownView.notifyLoadMoreComplete(activity.hasEnoughItems(activity.awardsList, activity.totalCount));
        activity.pullDownView.setFooterHidden(activity.hasEnoughItems(activity.awardsList, activity.totalCount));
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * 回调失败
     */
    @Override
    public void onFailure(Object response) {
        Logger.logError("查询失败");

        activity.layoutAwards.setVisibility(View.GONE);
        activity.layoutNothing.setVisibility(View.VISIBLE);
        // On failure, loading is reported as complete and the footer is hidden, as when every
        // record is loaded. The empty layout is shown even if earlier pages were loaded.
        activity.pullDownView.notifyLoadMoreComplete(true);
        activity.pullDownView.setFooterHidden(true);
    }
}
