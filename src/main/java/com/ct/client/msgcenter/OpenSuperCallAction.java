package com.ct.client.msgcenter;

import com.ct.client.supercall.SuperCallLauncher;

/**
 * Delegates to SuperCallLauncher using the navigator's context.
 */
class OpenSuperCallAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenSuperCallAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        SuperCallLauncher.openSuperCall(owner.context);
    }
}
