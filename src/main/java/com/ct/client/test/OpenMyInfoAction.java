/*
 * Starts MyInfoActivity through an explicit intent with no extras, from the activity's context
 * field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.myinfo.MyInfoActivity;

class OpenMyInfoAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenMyInfoAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context,MyInfoActivity.class);
        activity.context.startActivity(i);
    }

}
