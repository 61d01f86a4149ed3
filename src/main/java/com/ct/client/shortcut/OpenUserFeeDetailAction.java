/*
 * Picks a service id and plugin class by the global is14Province flag, then opens that
 * customer-service page with parameters built from the chosen id.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.kefu.KefuServiceManager;

/**
 * 账单明细
 */
final class OpenUserFeeDetailAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId;
        String targetClassName;
        // Both values are set in each branch, so the id and class stay paired.
        if (MyApplication.communicationManager.is14Province) {
            serviceId = "1038";
            targetClassName = "com.lanvadex.kefu.activity.PackageDetailInfo_14Activity";
        }else {
            serviceId = "1037";
            targetClassName = "com.lanvadex.kefu.activity.UserFeeDetailActivity";
        }
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
