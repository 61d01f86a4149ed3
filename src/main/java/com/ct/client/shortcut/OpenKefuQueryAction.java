package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;
import com.ct.client.kefu.PageRouter;

final class OpenKefuQueryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter PR = new PageRouter(null, null);
        KefuManager PAR = KefuManager.getInstance();
        String param = PAR.createParam(context, KefuManager.buildRequest("1021",""), false);
        String targetClassName = PR.findTargetClass("1021");
        PAR.startPage(context, targetClassName, param);
    }
}
