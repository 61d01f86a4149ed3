/*
 * On each tap, builds a new TestInterface on the activity context and calls its
 * testHdExpenseRequest method.
 */
package com.ct.client.test;

class QueryMyHdExpenseAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryMyHdExpenseAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testHdExpenseRequest();
    }
}
