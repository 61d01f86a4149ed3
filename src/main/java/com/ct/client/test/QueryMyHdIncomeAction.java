/*
 * On each tap, builds a new TestInterface on the activity context and calls its
 * testHdIncomeRequest method.
 */
package com.ct.client.test;

class QueryMyHdIncomeAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryMyHdIncomeAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testHdIncomeRequest();
    }
}
