/*
 * On each tap, creates a QueryAdListTask for the PROMOTION_TOP entry point, attaches a callback
 * and starts the task.
 */
package com.ct.client.test;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;

class QueryDiscountAdAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryDiscountAdAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Ad slot at the top of the promotion (discount) tab.
        QueryAdListTask task = new QueryAdListTask(activity.context,
                CardAndRegionConfig.EntryPoint.PROMOTION_TOP);
        // The callback gets its own new TestInterface, built on the same context as the task, and
        // is attached before start() is called.
        task.setCallback(new QueryAdListCallback(new TestInterface(activity.context)));
        task.start();
    }
}
