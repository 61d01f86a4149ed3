/*
 * Each click builds a new TestInterface on the activity's context and runs the product info
 * request once.
 */
package com.ct.client.test;

class ProductInfoRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    ProductInfoRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testProductInfoRequest();
    }

}
