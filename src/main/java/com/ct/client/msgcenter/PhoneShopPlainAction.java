package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

/**
 * Opens the phone shop with an empty String type and no other extras, unlike the 4G variant.
 */
class PhoneShopPlainAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneShopPlainAction(ServiceNavigator paramServiceNavigator) {
        this.owner = paramServiceNavigator;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent(this.owner.context, PhoneShopMainActivity.class);
        localIntent.putExtra("type", "");
        this.owner.context.startActivity(localIntent);
    }
}
