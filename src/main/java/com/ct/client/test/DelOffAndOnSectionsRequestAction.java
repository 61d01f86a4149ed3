package com.ct.client.test;

class DelOffAndOnSectionsRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    DelOffAndOnSectionsRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Each click builds its own TestInterface around context and keeps no reference.
        new TestInterface(activity.context).testDelOffAndOnSectionsRequest();
    }

}
