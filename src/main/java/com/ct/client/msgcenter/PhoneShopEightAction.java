package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

/**
 * Opens the phone shop with type "8". The value is passed as a String, not an int.
 */
class PhoneShopEightAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopEightAction(ServiceNavigator paramServiceNavigator) {
        this.owner = paramServiceNavigator;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        localIntent.putExtra("type", "8");
        this.owner.context.startActivity(localIntent);
    }
}
