/*
 * On each tap, builds a new TestInterface on the activity context and calls its
 * testDifferentNetworkMore method.
 */
package com.ct.client.test;

class QueryAdListAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryAdListAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testDifferentNetworkMore();
    }
}
