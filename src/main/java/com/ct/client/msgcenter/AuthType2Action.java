/*
 * Starts the auth screen from the owning navigator's context with an int "type" extra of 2, the
 * third of the three auth variants.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.selfservice2.AuthActivity;

class AuthType2Action
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    AuthType2Action(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, AuthActivity.class);
        intent.putExtra("type", 2);
        this.owner.context.startActivity(intent);
    }
}
