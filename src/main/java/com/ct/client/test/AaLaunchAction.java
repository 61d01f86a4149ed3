/*
 * Test-screen click action that clears the session held by SessionHelper.SessionUtil, using the
 * wrapped TestActivity's own activity reference.
 */
package com.ct.client.test;

import com.ct.client.common.session.SessionHelper;

class AaLaunchAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    AaLaunchAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        SessionHelper.SessionUtil.clear(activity.activity);
    }
}
