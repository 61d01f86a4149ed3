/*
 * Click action that calls MyApplication.finishAllActivities when performed; the stored
 * TestActivity is kept but not used.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;

class AppInitAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    AppInitAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        MyApplication.finishAllActivities();
    }
}
