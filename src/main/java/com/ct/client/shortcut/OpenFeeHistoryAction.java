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
        KefuServiceManager PAR = KefuServiceManager.getInstance();
        String param = PAR.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        PAR.startPluginPage(context, targetClassName, param);
    }
}
