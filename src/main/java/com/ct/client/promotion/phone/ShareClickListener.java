/*
 * Click handler that passes any click on its view to ProductInfoActivity.onShare; the clicked view
 * itself is not used.
 */
package com.ct.client.promotion.phone;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ProductInfoActivity activity;

    ShareClickListener(ProductInfoActivity productInfoActivity) {
        this.activity = productInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onShare();
    }
}
