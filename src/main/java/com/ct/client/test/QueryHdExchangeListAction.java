/*
 * On each tap, builds a new TestInterface on the activity context and calls its
 * testHdExchangeListRequest method.
 */
package com.ct.client.test;

class QueryHdExchangeListAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryHdExchangeListAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testHdExchangeListRequest();
    }
}
