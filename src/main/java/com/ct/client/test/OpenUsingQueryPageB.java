package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.PkgUsingQuaryActivity;

class OpenUsingQueryPageB implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenUsingQueryPageB(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Identical to OpenUsingQueryPage. Both start PkgUsingQuaryActivity with no extras.
        Intent intent = new Intent(activity.context, PkgUsingQuaryActivity.class);
        activity.startActivity(intent);
    }
}
