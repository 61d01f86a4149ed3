package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;
import com.ct.client.kefu.PageRouter;

final class OpenKefuBillAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        PageRouter PR = new PageRouter(null, null);
        KefuManager PAR = KefuManager.getInstance();
        String param = PAR.createParam(context, KefuManager.buildRequest("1008",""), false);
        // 获取业务对应的目标类名
        String targetClassName = PR.findTargetClass("1008");
        PAR.startPage(context, targetClassName, param);
    }
}
