/*
 * Opens the user flow detail page of the customer service plugin. The plugin parameters are built
 * for service id 1029 through KefuServiceManager, and the named activity class is started with
 * them.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

final class OpenUserFlowDetailAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1029";
        String targetClassName = "com.lanvadex.kefu.activity.UserFlowDetailActivity";
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
