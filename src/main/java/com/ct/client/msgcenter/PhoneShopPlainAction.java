/*
 * Starts PhoneShopMainActivity with an empty string as "type". The extra is still set rather than
 * left out, so a string read of the key gives "" instead of null.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

class PhoneShopPlainAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopPlainAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        intent.putExtra("type", "");
        this.owner.context.startActivity(intent);
    }
}
