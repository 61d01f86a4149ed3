package com.ct.client.selfservice2;

import android.view.View;

/**
 * Runs the broadband balance query again on the BroadbandBalanceActivity each time the view is
 * clicked.
 */
class RetryClickListener implements View.OnClickListener {
    
    RetryClickListener(BroadbandBalanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryBroadbandBalance();
    }
    final BroadbandBalanceActivity activity;
}
