/*
 * Scrolls the CatalogFragment's tab indicator horizontally for every message it receives, using
 * the message code msg.what itself as the distance in pixels.
 */
package com.ct.client.selfservice2;

import android.os.Handler;
import android.os.Message;

/**
 * TabPagerIndicator的滚动动画
 */
class TabScrollHandler extends Handler {
    
    TabScrollHandler(CatalogFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        host.indicator.scrollBy(msg.what, 0);
        super.handleMessage(msg);
    }
    final CatalogFragment host;
}
