/*
 * Click action that passes tab value 1 and a null second argument to MyApplication.openMainTab;
 * the stored activity goes unused.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;

class AppStateOneAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    AppStateOneAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        MyApplication.openMainTab(1, null);
    }
}
