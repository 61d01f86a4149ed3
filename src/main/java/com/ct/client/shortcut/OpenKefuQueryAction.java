package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.PageRouter;

final class OpenKefuQueryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter PR = new PageRouter(null, null);
        KefuServiceManager PAR = KefuServiceManager.getInstance();
        String param = PAR.buildKefuParams(context, KefuServiceManager.buildClassJson("1021",""), false);
        String targetClassName = PR.findTargetClass("1021");
        PAR.startPluginPage(context, targetClassName, param);
    }
}
