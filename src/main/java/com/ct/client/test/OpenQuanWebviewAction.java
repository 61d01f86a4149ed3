/*
 * Opens CommWebkitActivity on a remote page whose address fixes the mobile, version, pop and nast
 * query parameters, with isShare set to true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenQuanWebviewAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenQuanWebviewAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "交互式webview");
        i.putExtra("URL", "http://203.0.113.231/quan2/?mobile=13000000000&version=50000&pop=0&nast=debug");
        i.putExtra("isShare", true);
        // Launched from the activity itself rather than its context field.
        activity.startActivity(i);
    }

}
