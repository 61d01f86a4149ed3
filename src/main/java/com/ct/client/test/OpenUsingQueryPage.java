/*
 * Launches PkgUsingQuaryActivity from the selfservice package with an explicit intent built on the
 * activity's context and started through the test activity.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.PkgUsingQuaryActivity;

class OpenUsingQueryPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenUsingQueryPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, PkgUsingQuaryActivity.class);
        // Opens PkgUsingQuaryActivity with no extras.
        activity.startActivity(intent);
    }
}
