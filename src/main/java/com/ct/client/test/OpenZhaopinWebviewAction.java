/*
 * Opens CommWebkitActivity on a remote page whose address carries from and isappinstalled query
 * parameters. It uses the shared interactive webview title with isShare set to true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenZhaopinWebviewAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenZhaopinWebviewAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "交互式webview");
        i.putExtra("URL", "http://203.0.113.92:8081/zhaopin/?from=timeline&isappinstalled=0");
        i.putExtra("isShare", true);
        // Launched from the activity itself rather than its context field.
        activity.startActivity(i);
    }

}
