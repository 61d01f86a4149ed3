package com.ct.client.msgcenter;

import com.ct.client.webview.WebViewLauncher;

/**
 * Opens the web view through WebViewLauncher using the navigator's context.
 */
class OpenWebViewAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenWebViewAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        WebViewLauncher.open(owner.context);
    }
}
