package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class SendSmsAction implements TestActivity.ClickAction {

    final TestActivity activity;

    SendSmsAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // ACTION_SENDTO only opens the messaging app with the number filled in; nothing is sent.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:18000000000"));
        i.putExtra("sms_body", "测试一下");
        activity.startActivity(i);
    }
}
