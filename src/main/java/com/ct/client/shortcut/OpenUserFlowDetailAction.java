package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

final class OpenUserFlowDetailAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1029";
        String targetClassName = "com.lanvadex.kefu.activity.UserFlowDetailActivity";
        KefuServiceManager PAR = KefuServiceManager.getInstance();
        String param = PAR.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        PAR.startPluginPage(context, targetClassName, param);
    }
}
