package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

class PhoneShopOpen4gAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopOpen4gAction(ServiceNavigator paramServiceNavigator) {
        this.owner = paramServiceNavigator;
    }

    @Override
    public void run() {
        // Opens the same shop screen as the plain action, but also sets the for4G boolean flag.
        Intent localIntent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        localIntent.putExtra("type", "");
        localIntent.putExtra("for4G",true);
        this.owner.context.startActivity(localIntent);
    }
}
