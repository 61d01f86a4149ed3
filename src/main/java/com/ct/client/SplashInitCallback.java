/*
 * When the fee dialog closes, records the agreement choice and initializes the Baidu map SDK and
 * JPush with the application context. It then loads startup data.
 */
package com.ct.client;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.widget.DismissCallback;

class SplashInitCallback implements DismissCallback {
    final SplashActivity activity;

    SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // When the fee dialog should show, the state is YES_HIDE and false is saved to PreferenceUtil.
        if (activity.feeDialog.isCheckBoxChecked()) {
            // A ticked box gives YES_HIDE plus a saved false value; an unticked box gives YES and
            // leaves the preference untouched.
            activity.agreementState = SplashActivity.AgreementState.YES_HIDE;
            PreferenceUtil.saveValue(activity.activity, Boolean.valueOf(false));
        } else {
            activity.agreementState = SplashActivity.AgreementState.YES;
        }
        SDKInitializer.initialize(activity.getApplicationContext());
        //设置启动时的Debug调试开关
        if (Logger.enabled)
            JPushInterface.setDebugMode(true);
        // When Logger is enabled, JPush debug mode is switched on before this init.
        JPushInterface.init(activity.getApplicationContext());

        Logger.debug("Request", "SplashActivity初始化");
        // Called last, after both SDKs are initialized.
        activity.loadStartupData();
    }
}
