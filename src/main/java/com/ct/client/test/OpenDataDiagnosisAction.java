/*
 * Opens CommWebkitActivity with a title and a web address passed under the TITLE and URL extra
 * keys, the same keys the other webview test actions use.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenDataDiagnosisAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenDataDiagnosisAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(activity.context, CommWebkitActivity.class);
        i.putExtra("TITLE", "我的流量诊断");
        i.putExtra("URL", "http://wap.example:8080/flowshare.do?avgFlow=333");
        // Launched through the context field, not the activity; no isShare extra is set.
        activity.context.startActivity(i);
    }

}
