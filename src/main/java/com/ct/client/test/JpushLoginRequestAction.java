/*
 * Each click builds a new TestInterface and runs testJpushLoginRequest; unlike the sibling actions
 * it passes the activity's activity field rather than context.
 */
package com.ct.client.test;

class JpushLoginRequestAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    JpushLoginRequestAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        TestInterface test = new TestInterface(activity.activity);
        test.testJpushLoginRequest();
    }
}
