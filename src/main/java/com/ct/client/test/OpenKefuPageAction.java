/*
 * Click action that calls CtPage.goPage on the held activity with the fixed arguments "1",
 * "1000030" and an empty string.
 */
package com.ct.client.test;

import com.ct.client.kefu.CtPage;

class OpenKefuPageAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    OpenKefuPageAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        CtPage.goPage(activity.activity, "1", "1000030", "");
    }
}
