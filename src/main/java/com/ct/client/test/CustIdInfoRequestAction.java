/*
 * Debug click action that builds a new TestInterface on the activity's context and calls
 * testCustIdInfoRequest once per click.
 */
package com.ct.client.test;

class CustIdInfoRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    CustIdInfoRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testCustIdInfoRequest();
    }
}
