package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.kefu.KefuServiceManager;

final class OpenNowPageFeeAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        String serviceId;
        String targetClassName;
        if (MyApplication.communicationManager.is14Province) {
            serviceId = "1040";
            targetClassName = "com.lanvadex.kefu.activity.NowPageFee14ProvinceActivity";
        }else {
            serviceId = "1014";
            targetClassName = "com.lanvadex.kefu.activity.NowPageFee";
        }
        KefuServiceManager PAR = KefuServiceManager.getInstance();
        String param = PAR.buildKefuParams(context,KefuServiceManager.buildClassJson(serviceId,""),false);
        PAR.startPluginPage(context, targetClassName, param);
    }
}
