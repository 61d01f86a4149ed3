/*
 * Shows a fixed point in a map app by firing ACTION_VIEW with a geo URI. The URI holds latitude
 * then longitude, separated by a comma.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class OpenMapAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenMapAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Map point based on latitude/longitude
        Uri location = Uri.parse("geo:38.899533,-77.036476");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
        // Started from the activity itself, so the map app opens on top of TestActivity.
        activity.startActivity(mapIntent);
    }

}
