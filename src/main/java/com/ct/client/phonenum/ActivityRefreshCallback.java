/*
 * When the dialog closes, starts the order flow for PhoneNumActivity's static selectedNumber,
 * using the wrapped activity as context.
 */
package com.ct.client.phonenum;

import com.ct.client.widget.DismissCallback;

class ActivityRefreshCallback implements DismissCallback {
    final PhoneNumActivity activity;

    ActivityRefreshCallback(PhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        PhoneNumActivity.startOrder(this.activity.activity, PhoneNumActivity.selectedNumber);
    }
}
