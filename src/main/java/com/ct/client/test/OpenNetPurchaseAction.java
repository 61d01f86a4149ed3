/*
 * Opens CommWebkitActivity on a remote purchase page with the TITLE extra set to an empty string.
 * Unlike the interactive webview actions, it sets no isShare extra.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenNetPurchaseAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenNetPurchaseAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "");
        i.putExtra("URL",
                "http://203.0.113.85:9115/netPurchase/pages/index_odd.html");
        activity.context.startActivity(i);
    }

}
