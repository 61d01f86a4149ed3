/*
 * Opens a customer-service plugin page. It builds parameters from a fixed service id and resolves
 * the target class for that same id through a PageRouter created with null arguments.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.PageRouter;

final class OpenKefuQueryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter pageRouter = new PageRouter(null, null);
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context, KefuServiceManager.buildClassJson("1021",""), false);
        String targetClassName = pageRouter.findTargetClass("1021");
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
