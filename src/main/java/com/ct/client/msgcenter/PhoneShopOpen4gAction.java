/*
 * Starts PhoneShopMainActivity with an empty-string "type" and a boolean for4G of true. Without
 * the flag it matches the plain phone shop action exactly.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

class PhoneShopOpen4gAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopOpen4gAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        intent.putExtra("type", "");
        intent.putExtra("for4G",true);
        this.owner.context.startActivity(intent);
    }
}
