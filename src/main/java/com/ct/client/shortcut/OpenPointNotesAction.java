/*
 * Opens a customer-service plugin page by pairing a hard-coded class name with launch parameters
 * built from its fixed service id.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

/**
 *  积分纪录
 */
final class OpenPointNotesAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1032";
        String targetClassName = "com.lanvadex.kefu.activity.UserPointNotesActivity";
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        // buildClassJson gets an empty second argument, as in the other fixed-id shortcuts.
        String param = kefuManager.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
