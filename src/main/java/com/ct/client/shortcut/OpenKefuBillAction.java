/*
 * Opens a customer-service plugin page whose class name PageRouter looks up from the service id
 * instead of hard-coding it.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.PageRouter;

final class OpenKefuBillAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        // The router is built with two null arguments; only findTargetClass is used here.
        PageRouter pageRouter = new PageRouter(null, null);
        KefuServiceManager kefuManager = KefuServiceManager.getInstance();
        String param = kefuManager.buildKefuParams(context, KefuServiceManager.buildClassJson("1008",""), false);
        // 获取业务对应的目标类名
        String targetClassName = pageRouter.findTargetClass("1008");
        kefuManager.startPluginPage(context, targetClassName, param);
    }
}
