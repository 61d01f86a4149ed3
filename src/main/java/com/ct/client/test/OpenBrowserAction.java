/*
 * Opens a fixed web address with an implicit ACTION_VIEW intent, so the system picks the app that
 * handles it.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class OpenBrowserAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenBrowserAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Uri uri = Uri.parse("http://www.google.com");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // Started from the activity itself rather than its context field.
        activity.startActivity(i);
    }

}
