/*
 * Click action that opens CommWebkitActivity, passing a title, a page address and sharing switched
 * on as the TITLE, URL and isShare intent extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenWebviewAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    OpenWebviewAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        Intent intent = new Intent(activity.activity, CommWebkitActivity.class);
        intent.putExtra("TITLE", "交互式webview");
        intent.putExtra("URL", "http://203.0.113.1:9125/web_purchaseactivity/fullScroll/index.html");
        intent.putExtra("isShare", true);
        // The intent is built against activity.activity as its context but is started through the
        // TestActivity's own startActivity.
        activity.startActivity(intent);
    }
}
