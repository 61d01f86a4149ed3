package com.ct.client.test;

import com.ct.client.kefu.KefuServiceManager;

class SendKefuJsonAction implements TestActivity.ClickAction {

    final TestActivity activity;

    SendKefuJsonAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Parses the sample jump JSON and fills in the user fields; buildKefuParams logs the result.
        KefuServiceManager.getInstance().buildKefuParams(activity.context,
                KefuServiceManager.buildClassJson("1033", ""), false);
    }
}
