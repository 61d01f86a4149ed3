package com.ct.client.promotion.phone;

import com.ct.client.communication.task.ClickListener;

/**
 * Closes the activity when clicked.
 */
class FinishClickListener implements ClickListener {
    final ProductInfoActivity activity;

    FinishClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.activity.finish();
    }
}
