/*
 * ClickAction that starts HappyBeansBankActivity with a plain Intent built on the activity's
 * context. No extras are added and no result is awaited.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.myinfo.points.happybeans.HappyBeansBankActivity;

class HappyBeansBankLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    HappyBeansBankLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, HappyBeansBankActivity.class);
        activity.startActivity(intent);
    }
}
