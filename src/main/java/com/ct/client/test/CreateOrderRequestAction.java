/*
 * Each click builds a new TestInterface on the activity's context and runs its create-order
 * request once, keeping nothing.
 */
package com.ct.client.test;

class CreateOrderRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    CreateOrderRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testCreateOrderRequest();
    }

}
