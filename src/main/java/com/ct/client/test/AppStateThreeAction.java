/*
 * Click action that passes tab value 3 and a null second argument to MyApplication.openMainTab;
 * the stored activity goes unused.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;

class AppStateThreeAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    AppStateThreeAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        MyApplication.openMainTab(3, null);
    }
}
