package com.ct.client.test;

import android.content.Intent;

import com.zentarel.client.MemoryMonitorActivity;

class OpenMemoryMonitorPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenMemoryMonitorPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // MemoryMonitorActivity comes from com.zentarel.client, outside the com.ct.client
        // packages. It is started without extras.
        Intent intent = new Intent(activity.context, MemoryMonitorActivity.class);
        activity.context.startActivity(intent);
    }
}
