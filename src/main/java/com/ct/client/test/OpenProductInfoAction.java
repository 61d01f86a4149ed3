/*
 * Opens ProductInfoActivity through its static start method on each tap, passing the activity
 * context and one fixed literal string that never changes.
 */
package com.ct.client.test;

import com.ct.client.promotion.phone.ProductInfoActivity;

class OpenProductInfoAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenProductInfoAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ProductInfoActivity.start(activity.context, "00000000FD19538EC8AC3EC0E043433210AC5E73");
    }
}
