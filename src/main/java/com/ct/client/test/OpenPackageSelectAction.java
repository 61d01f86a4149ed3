/*
 * Starts PackageSelectSelf4gActivity with an integer type extra of 2, launched from the activity's
 * context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.packagebuy.PackageSelectSelf4gActivity;

class OpenPackageSelectAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenPackageSelectAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context,
                PackageSelectSelf4gActivity.class);
        // An int literal is stored as an int extra, so the receiver must read it with getIntExtra.
        i.putExtra("type", 2);
        activity.context.startActivity(i);
    }
}
