/*
 * Wraps a shortcut launch as a ServiceNavigator action. run needs owner.context to be set, because
 * the shortcut opens from that context.
 */
package com.ct.client.msgcenter;

import com.ct.client.shortcut.ShortcutActions;

/**
 * Opens the flow usage screen through ShortcutActions.OPEN_USER_FLOW_DETAIL.
 */
class OpenCServiceAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenCServiceAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        ShortcutActions.OPEN_USER_FLOW_DETAIL.open(owner.context);
    }
}
