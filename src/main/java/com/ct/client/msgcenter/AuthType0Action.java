/*
 * Starts the auth screen from the owning navigator's context with an int "type" extra of 0. The
 * two sibling auth actions differ only in this value, which is 1 or 2.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.selfservice2.AuthActivity;

class AuthType0Action
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    AuthType0Action(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.context, AuthActivity.class);
        intent.putExtra("type",0);
        this.owner.context.startActivity(intent);
    }
}
