/*
 * Opens the used-data history page in the service plugin, using menu code 1039.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.kefu.KefuServiceManager;

/**
 * 已用流量
 */
final class UserFlowHistoryAction implements Action {

    @Override
    public void launch(Context context) {
        KefuServiceManager mKefuManager = KefuServiceManager.getInstance();
        // The page is named directly rather than resolved through KefuLauncher.
        String destinationPage = "com.obdato.kefu.activity.UserFlowHistoryActivity";
        String classjson = KefuServiceManager.buildClassJson("1039", "");
        String params = mKefuManager.buildKefuParams(context, classjson, false);
        mKefuManager.startPluginPage(context, destinationPage, params);
    }
}
