/*
 * Handles the six-month usage response: on success it builds a new adapter from the returned list
 * and attaches it to the fragment's list. Failures are ignored.
 */
package com.ct.client.xiaohao.settings;

import com.ct.client.communication.response.Xh6MonthUsedInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class MonthlyListCallback implements ResultCallback {
    final MonthlyUsageFragment fragment;

    MonthlyListCallback(MonthlyUsageFragment monthlyUsageFragment) {
        this.fragment = monthlyUsageFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof Xh6MonthUsedInfoResponse) {
            Xh6MonthUsedInfoResponse xh6MonthUsedInfoResponse = (Xh6MonthUsedInfoResponse) obj;
            if (xh6MonthUsedInfoResponse.isSuccess()) {
                // A fresh adapter replaces any earlier one. Until this runs, the fragment's
                // adapter field is null.
                this.fragment.adapter = this.fragment.new MonthlyUsageAdapter(
                        xh6MonthUsedInfoResponse.usedInfoList);
                this.fragment.listView.setAdapter(this.fragment.adapter);
            }
        }
    }

    @Override
    public void onFailure(Object obj) {
    }
}
