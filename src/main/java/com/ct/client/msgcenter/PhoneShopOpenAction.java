/*
 * Starts PhoneShopMainActivity with the string "type" extra "1". The other phone shop actions open
 * the same screen with "", with "8", or with the 4G flag.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

class PhoneShopOpenAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopOpenAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        intent.putExtra("type", "1");
        this.owner.context.startActivity(intent);
    }
}
