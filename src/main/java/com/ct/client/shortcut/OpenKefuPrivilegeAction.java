package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.PageRouter;

/**
 * 客服-尊享权益
 */
final class OpenKefuPrivilegeAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter PR = new PageRouter(null, null);
        KefuServiceManager PAR = KefuServiceManager.getInstance();
        String param = PAR.buildKefuParams(context, KefuServiceManager.buildWebJson("1011","036",
                "尊享权益"), false);
        String targetClassName = PR.findTargetClass("1011");
        PAR.startPluginPage(context, targetClassName, param);
    }
}
