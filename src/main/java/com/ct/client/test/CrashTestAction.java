/*
 * Click action for the test screen whose perform never completes normally and never logs anything.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;

class CrashTestAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    CrashTestAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        // Deliberately throws ArithmeticException to test crash handling
        int a = 1;
        int b = 0;
        // a / b is 1 / 0 in integer arithmetic, so the exception is thrown while the string is
        // built and Logger.log is never reached.
        Logger.log("ff" + a / b + "ss");
    }
}
