/*
 * A click listener that keeps a reference to SinglePackageInfoActivity and does nothing when
 * clicked.
 */
package com.ct.client.packagebuy;

import android.view.View;

class SinglePackageEmptyClickListener implements View.OnClickListener {
    final SinglePackageInfoActivity activity;

    SinglePackageEmptyClickListener(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
