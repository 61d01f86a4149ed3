/*
 * Starts PhoneNumActivity from the owning navigator's context with the boolean extra IS_FOR_4G set
 * to true, the only value the screen receives from this action.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phonenum.PhoneNumActivity;

class PhoneNumOpen4gAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneNumOpen4gAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PhoneNumActivity.class);
        intent.putExtra("IS_FOR_4G",true);
        this.owner.context.startActivity(intent);
    }
}
