/*
 * Starts PhoneNumOrderPackageActivity with fixed order details as extras: a number, a fee, a sales
 * id, a minimum amount and a message.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.phonenum.PhoneNumOrderPackageActivity;

class OpenPhoneNumOrderAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenPhoneNumOrderAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Fills the intent and starts the activity.
        Intent i = new Intent(activity.context, PhoneNumOrderPackageActivity.class);
        // All five values are put as Strings, numeric ones included, so the receiver must read
        // them with getStringExtra.
        i.putExtra("PHONE_NUM", "12345678901");
        i.putExtra("PHONE_NUM_FEE", "100");
        i.putExtra("SALES_ID", "00000000055932C35E0B04CAE053433210ACCD31");
        i.putExtra("MIN_AMOUNT", "0");
        i.putExtra("PHONE_NUM_MSG", "...");
        activity.context.startActivity(i);
    }

}
