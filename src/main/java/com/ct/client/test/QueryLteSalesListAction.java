/*
 * On each tap, builds a new TestInterface on the activity context and calls its
 * testSalesListRequest method.
 */
package com.ct.client.test;

class QueryLteSalesListAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryLteSalesListAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testSalesListRequest();
    }
}
