/*
 * Starts PackageSelectSelf4gActivity from the owning navigator's context, passing an int "type"
 * extra of 2. No other data is attached, so the screen gets only that value.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.packagebuy.PackageSelectSelf4gActivity;

class PackageSelectSelf4gAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PackageSelectSelf4gAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PackageSelectSelf4gActivity.class);
        intent.putExtra("type", 2);
        this.owner.context.startActivity(intent);
    }
}
