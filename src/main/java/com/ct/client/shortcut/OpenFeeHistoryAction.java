/*
 * Opens a customer-service plugin page through KefuServiceManager, pairing a hard-coded class name
 * with launch parameters built from a fixed service id.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

/**
 *  充值记录
 */
final class OpenFeeHistoryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1031";
        String targetClassName = "com.lanvadex.kefu.activity.UserFeeHistoryActivity";
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        // buildClassJson gets an empty second argument. The flow-history and point-notes shortcuts
        // repeat this sequence with only the id and class changed.
        String param = kefuManager.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
