/*
 * Chooses a customer-service id and plugin class by the global is14Province flag, then launches
 * that page the same way as the fixed-id shortcuts.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.kefu.KefuServiceManager;

final class OpenNowPageFeeAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId;
        String targetClassName;
        // Each branch sets both values, so the id and class always change together.
        if (MyApplication.communicationManager.is14Province) {
            serviceId = "1040";
            targetClassName = "com.lanvadex.kefu.activity.NowPageFee14ProvinceActivity";
        }else {
            serviceId = "1014";
            targetClassName = "com.lanvadex.kefu.activity.NowPageFee";
        }
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
