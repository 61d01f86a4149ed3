/*
 * Starts PhoneNumActivity through an explicit intent with no extras, launched from the activity's
 * context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.phonenum.PhoneNumActivity;

class OpenPhoneNumAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenPhoneNumAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, PhoneNumActivity.class);
        activity.context.startActivity(i);
    }

}
