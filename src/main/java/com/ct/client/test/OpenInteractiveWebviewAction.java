/*
 * Opens CommWebkitActivity on an HTML page bundled in the app's assets, addressed with the
 * android_asset file scheme, with isShare set to true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenInteractiveWebviewAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenInteractiveWebviewAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "交互式webview");
        // Asset paths resolve inside the installed app, so the page file itself is not fetched
        // over the network.
        i.putExtra("URL", "file:///android_asset/demo.html");
        i.putExtra("isShare", true);
        activity.startActivity(i);
    }

}
