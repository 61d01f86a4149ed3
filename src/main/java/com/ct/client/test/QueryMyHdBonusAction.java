/*
 * On each tap, builds a new TestInterface on the activity context and calls its testHdBonusRequest
 * method.
 */
package com.ct.client.test;

class QueryMyHdBonusAction implements TestActivity.ClickAction {

    final TestActivity activity;

    QueryMyHdBonusAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testHdBonusRequest();
    }
}
