/*
 * Opens OnlineBusinessWebkitActivity with the test activity's own title and a URL that
 * StringUtils.decodeUrl decodes from its percent-encoded form.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.OnlineBusinessWebkitActivity;

class WebkitUrlLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    WebkitUrlLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, OnlineBusinessWebkitActivity.class);
        intent.putExtra("TITLE", activity.getTitle());
        intent.putExtra("URL", StringUtils.decodeUrl("http%3a%2f%2f203.0.113.10%3a9001%2fmarket%2fmarket_index.html%3fshopid%3d20004%26ticket%3d%24ticket%24"));
        // The intent is started through activity.context, whereas the other plain launchers call
        // activity.startActivity.
        activity.context.startActivity(intent);
    }
}
