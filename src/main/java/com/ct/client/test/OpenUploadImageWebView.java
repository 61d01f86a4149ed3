/*
 * Opens CommWebkitActivity with a fixed page address in the "URL" string extra. The intent is
 * started through activity.context rather than through the test activity itself.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenUploadImageWebView implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenUploadImageWebView(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, CommWebkitActivity.class);
        intent.putExtra("URL",
                "http://203.0.113.10:9112/upimg.html ");
        activity.context.startActivity(intent);
    }
}
