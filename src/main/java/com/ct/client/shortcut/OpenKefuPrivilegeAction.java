package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;
import com.ct.client.kefu.PageRouter;

/**
 * 客服-尊享权益
 */
final class OpenKefuPrivilegeAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter PR = new PageRouter(null, null);
        KefuManager PAR = KefuManager.getInstance();
        String param = PAR.createParam(context, KefuManager.buildTitledRequest("1011","036",
                "尊享权益"), false);
        String targetClassName = PR.findTargetClass("1011");
        PAR.startPage(context, targetClassName, param);
    }
}
