/*
 * Works like the other router-based customer-service shortcuts, but builds its parameters with
 * buildWebJson from the service id, a fixed second code and the page title.
 */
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
        PageRouter pageRouter = new PageRouter(null, null);
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context, KefuServiceManager.buildWebJson("1011","036",
                "尊享权益"), false);
        // The lookup uses the same service id as the parameters above.
        String targetClassName = pageRouter.findTargetClass("1011");
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
