/*
 * Opens OnlineBusinessWebkitActivity on a remote order page and titles it with TestActivity's
 * current title from getTitle.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.OnlineBusinessWebkitActivity;

class OpenOnlineBusinessAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenOnlineBusinessAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        final Intent i = new Intent(activity.context,
                OnlineBusinessWebkitActivity.class);
        i.putExtra("TITLE", activity.getTitle());
                // The address carries dollar-delimited placeholders for ticket, longitude and
                // latitude. This action sends them unreplaced, so any substitution happens in the
                // opened activity.
                i.putExtra(
                        "URL",
                        "http://cservice.client.example:9092/map/updateOrder?shopid=20002&ticket=$ticket$&longitude=$longitude$&latitude=$latitude$");
        activity.context.startActivity(i);
    }

}
