/*
 * Starts PhoneShopMainActivity with the "type" extra as the string "8". Every phone shop action
 * passes type as a string, unlike the int used by the auth actions.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

class PhoneShopEightAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopEightAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        intent.putExtra("type", "8");
        this.owner.context.startActivity(intent);
    }
}
