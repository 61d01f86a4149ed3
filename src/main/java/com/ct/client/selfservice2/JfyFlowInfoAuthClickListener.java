/*
 * Opens AuthActivity so the user can authenticate again from the flow info screen.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

/**
 * 流量信息重新认证点击回调方法
 */
class JfyFlowInfoAuthClickListener implements View.OnClickListener {

    final JfyFlowInfoActivity activity;

    JfyFlowInfoAuthClickListener(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //启动认证界面
        Intent intent = new Intent(activity.activity, AuthActivity.class);
        // This screen always passes type 0 to the authentication screen.
        intent.putExtra("type", 0);
        activity.activity.startActivity(intent);
    }
}
