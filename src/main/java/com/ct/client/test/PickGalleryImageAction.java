/*
 * Opens a content picker limited to images on each tap; it is started with startActivity, so no
 * picked result comes back to this screen.
 */
package com.ct.client.test;

import android.content.Intent;

class PickGalleryImageAction implements TestActivity.ClickAction {

    final TestActivity activity;

    PickGalleryImageAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        activity.startActivity(i);
    }
}
