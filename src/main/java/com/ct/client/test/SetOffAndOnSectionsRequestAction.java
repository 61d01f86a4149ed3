package com.ct.client.test;

class SetOffAndOnSectionsRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    SetOffAndOnSectionsRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New TestInterface per click; this action issues testSetOffAndOnSectionsRequest and nothing else.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSetOffAndOnSectionsRequest();
    }
}
