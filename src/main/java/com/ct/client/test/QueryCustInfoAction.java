/*
 * On each tap, builds a new TestInterface on the activity context and calls its
 * testCustInfoRequest method.
 */
package com.ct.client.test;

class QueryCustInfoAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryCustInfoAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testCustInfoRequest();
    }
}
