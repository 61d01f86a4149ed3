/*
 * Bound as a ServiceNavigator action, run hands owner.context to a static SettingsItem helper, so
 * the context must be set before the action fires.
 */
package com.ct.client.msgcenter;

import com.ct.client.supercall.SettingsItem;

/**
 * Delegates to SettingsItem.showUnsubscribe using the navigator's context.
 */
class OpenSuperCallAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenSuperCallAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        SettingsItem.showUnsubscribe(owner.context);
    }
}
