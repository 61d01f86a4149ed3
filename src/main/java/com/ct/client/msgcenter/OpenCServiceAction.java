package com.ct.client.msgcenter;

import com.ct.client.menu.MainMenu;

/**
 * Opens the flow usage screen through MainMenu.openFlowUsageScreen.
 */
class OpenCServiceAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenCServiceAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenu.openFlowUsageScreen(owner.context);
    }
}
