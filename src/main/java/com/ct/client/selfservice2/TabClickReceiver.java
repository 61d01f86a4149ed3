/*
 * Forwards ACTION_ONCLICK_MAIN_TAB_QUERY broadcasts to CatalogFragment.refreshTabs, which replays
 * the tab slide-in animation. CatalogFragment registers this receiver locally and unregisters it
 * in onDestroy.
 */
package com.ct.client.selfservice2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 重新刷新Tab
 */
class TabClickReceiver extends BroadcastReceiver {
    
    TabClickReceiver(CatalogFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps a null action from throwing.
        if ("ACTION_ONCLICK_MAIN_TAB_QUERY".equals(action)) {
            host.refreshTabs();
        }
    }
    final CatalogFragment host;
}
