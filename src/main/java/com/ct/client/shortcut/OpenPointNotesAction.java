package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;

/**
 *  积分纪录
 */
final class OpenPointNotesAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1032";
        String targetClassName = "com.lanvadex.kefu.activity.UserPointNotesActivity";
        KefuManager PAR = KefuManager.getInstance();
        String param = PAR.createParam(context,KefuManager.buildRequest(serviceId,""),false);
        PAR.startPage(context, targetClassName, param);
    }
}
