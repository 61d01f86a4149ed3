package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.PageRouter;

final class OpenKefuBillAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter PR = new PageRouter(null, null);
        KefuServiceManager PAR = KefuServiceManager.getInstance();
        String param = PAR.buildKefuParams(context, KefuServiceManager.buildClassJson("1008",""), false);
        // 获取业务对应的目标类名
        String targetClassName = PR.findTargetClass("1008");
        PAR.startPluginPage(context, targetClassName, param);
    }
}
