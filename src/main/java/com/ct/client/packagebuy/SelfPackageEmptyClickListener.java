/*
 * A click listener that keeps a reference to SelfPackageAndPhoneActivity and does nothing when
 * clicked.
 */
package com.ct.client.packagebuy;

import android.view.View;

class SelfPackageEmptyClickListener implements View.OnClickListener {
    final SelfPackageAndPhoneActivity activity;

    SelfPackageEmptyClickListener(SelfPackageAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
