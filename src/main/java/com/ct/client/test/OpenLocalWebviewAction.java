/*
 * Opens CommWebkitActivity on an HTML file at a fixed path on external storage. It uses the shared
 * interactive webview title and sets isShare to true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenLocalWebviewAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenLocalWebviewAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "交互式webview");
        // If no file exists at that path, what appears depends on how CommWebkitActivity loads the
        // address.
        i.putExtra("URL", "file:///storage/sdcard0/ctclient.html");
        i.putExtra("isShare", true);
        activity.startActivity(i);
    }

}
