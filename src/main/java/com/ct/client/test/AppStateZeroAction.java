/*
 * Click action that passes tab value 0 and a null second argument to MyApplication.openMainTab;
 * the stored activity goes unused.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;

class AppStateZeroAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    AppStateZeroAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        MyApplication.openMainTab(0, null);
    }
}
