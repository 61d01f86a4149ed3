package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.kefu.KefuManager;

/**
 *  充值记录
 */
final class OpenFeeHistoryAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId = "1031";
        String targetClassName = "com.lanvadex.kefu.activity.UserFeeHistoryActivity";
        KefuManager PAR = KefuManager.getInstance();
        String param = PAR.createParam(context,KefuManager.buildRequest(serviceId,""),false);
        PAR.startPage(context, targetClassName, param);
    }
}
