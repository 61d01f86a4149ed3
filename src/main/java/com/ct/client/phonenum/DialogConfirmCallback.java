/*
 * When the confirm dialog action fires, starts an order for the static
 * PhoneNumActivity.selectedNumber, using the activity's activity field as the context.
 */
package com.ct.client.phonenum;

import com.ct.client.widget.callback.ActionCallback;

class DialogConfirmCallback implements ActionCallback {
    
    final PhoneNumActivity activity;
    
    DialogConfirmCallback(final PhoneNumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCallback() {
        PhoneNumActivity.startOrder(activity.activity, PhoneNumActivity.selectedNumber);
    }
}
