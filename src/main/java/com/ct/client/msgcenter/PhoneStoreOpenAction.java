/*
 * Starts PhoneStoreActivity from the owning navigator's context with an int extra under the key
 * "ITEM" set to 0, the only data this action attaches.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.PhoneStoreActivity;

class PhoneStoreOpenAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    PhoneStoreOpenAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, PhoneStoreActivity.class);
        intent.putExtra("ITEM",  0);
        this.owner.context.startActivity(intent);
    }
}
