/*
 * Does the same launch as the type 0 auth action but with an int "type" extra of 1. It starts from
 * the owning navigator's context each time run is called.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.selfservice2.AuthActivity;

class AuthType1Action
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    AuthType1Action(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, AuthActivity.class);
        intent.putExtra("type", 1);
        this.owner.context.startActivity(intent);
    }
}
