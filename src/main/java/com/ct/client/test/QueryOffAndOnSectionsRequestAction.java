/*
 * Test-screen button action that hands the off-and-on sections query to TestInterface; it keeps no
 * state other than the activity it was given.
 */
package com.ct.client.test;

class QueryOffAndOnSectionsRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    QueryOffAndOnSectionsRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Built anew on every click from activity.context, then testQueryOffAndOnSectionsRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryOffAndOnSectionsRequest();
    }
}
