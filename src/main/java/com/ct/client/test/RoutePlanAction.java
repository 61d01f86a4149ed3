package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class RoutePlanAction implements TestActivity.ClickAction {

    final TestActivity activity;

    RoutePlanAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Directions to the point OpenMapAction shows; needs an installed app that handles it.
        Uri uri = Uri.parse("http://maps.google.com/maps?f=d&daddr=38.899533,-77.036476");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
