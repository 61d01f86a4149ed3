/*
 * When a dismissable widget closes, replays a click on the activity's package selection layout,
 * which runs that layout's click handler.
 */
package com.ct.client.packagebuy;

import com.ct.client.widget.DismissCallback;

class SinglePackageClickAction implements DismissCallback {
    final SinglePackageInfoActivity activity;

    SinglePackageClickAction(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.packageSelectLayout.performClick();
    }
}
