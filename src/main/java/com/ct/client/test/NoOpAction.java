/*
 * Click action whose perform does nothing; it only keeps the TestActivity it was given.
 */
package com.ct.client.test;

class NoOpAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    NoOpAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
    }
}
