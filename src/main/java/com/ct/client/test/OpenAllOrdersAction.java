/*
 * Click action that launches ActionRegistry's allOrders entry, passing the test activity's context
 * as the launch context.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class OpenAllOrdersAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenAllOrdersAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.allOrders.launch(activity.context);
    }
}
