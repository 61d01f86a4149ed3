package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phonenum.PhoneNumActivity;

/**
 * Service action that opens the phone number screen with the IS_FOR_4G boolean extra set to true.
 */
class PhoneNumOpen4gAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneNumOpen4gAction(ServiceNavigator paramServiceNavigator) {
        this.owner = paramServiceNavigator;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent(this.owner.context, PhoneNumActivity.class);
        localIntent.putExtra("IS_FOR_4G",true);
        this.owner.context.startActivity(localIntent);
    }
}
