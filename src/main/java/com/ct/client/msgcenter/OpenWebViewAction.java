package com.ct.client.msgcenter;

import com.ct.client.webview.HelpGuideLauncher;

/**
 * Opens the web view through HelpGuideLauncher using the navigator's context.
 */
class OpenWebViewAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenWebViewAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        HelpGuideLauncher.openHelpGuide(owner.context);
    }
}
