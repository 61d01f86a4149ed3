/*
 * Opens a customer-service plugin page through KefuServiceManager, handing startPluginPage a
 * hard-coded class name and parameters built from a fixed service id with buildClassJson.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

final class OpenFlowHistoryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1039";
        String targetClassName = "com.lanvadex.kefu.activity.UserFlowHistoryActivity";
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
