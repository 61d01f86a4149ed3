/*
 * Opens the dialer prefilled with a fixed number via ACTION_DIAL, which shows the number without
 * placing a call.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class OpenDialerAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenDialerAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        Uri telUri = Uri.parse("tel:18000000000");
        Intent i = new Intent(Intent.ACTION_DIAL, telUri);
        // Request code 2 tags this launch for any result handling in the activity.
        activity.startActivityForResult(i, 2);
    }

}
