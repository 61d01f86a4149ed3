/*
 * Click action that runs the package manager's clear command on the app's own package in a
 * separate shell process.
 */
package com.ct.client.test;

import java.io.IOException;

class ClearAppDataAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    ClearAppDataAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        String cmd = "pm clear com.ct.client";
        try {
            // exec starts the process without waiting for it to finish; an IOException when
            // launching is only printed, not reported to the user.
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
