/*
 * Turns the list's load-more events into a query for the next page, using the current county and
 * the trimmed search text; refresh does nothing.
 */
package com.ct.client.map;

import com.ct.client.widget.PullDownView;

class BroadbandPullDownListener implements PullDownView.PullDownListener
{

    final BroadbandQueryActivity activity;

    BroadbandPullDownListener(BroadbandQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoadMore()
    {
        BroadbandQueryActivity.accessSearchBroadband(activity, activity.areaCode, activity.searchEditText.getText().toString().trim());
    }
}
