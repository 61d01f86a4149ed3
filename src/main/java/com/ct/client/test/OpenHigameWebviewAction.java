/*
 * Opens CommWebkitActivity on a remote page with a mobile query parameter fixed in the address and
 * the isShare extra set to true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenHigameWebviewAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenHigameWebviewAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "交互式webview");
        i.putExtra("URL", "http://203.0.113.231/higame/?mobile=13000000000");
        i.putExtra("isShare", true);
        // Launched from the activity itself, unlike the context-based launches in several sibling
        // actions.
        activity.startActivity(i);
    }

}
