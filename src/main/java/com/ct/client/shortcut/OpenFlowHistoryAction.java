package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;

final class OpenFlowHistoryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1039";
        String targetClassName = "com.lanvadex.kefu.activity.UserFlowHistoryActivity";
        KefuManager PAR = KefuManager.getInstance();
        String param = PAR.createParam(context,KefuManager.buildRequest(serviceId,""),false);
        PAR.startPage(context, targetClassName, param);
    }
}
