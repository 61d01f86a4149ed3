/*
 * Reports each closing of the order popup to TrackingHelper, labelled with the order button's
 * text: 0 after a successful order, 1 otherwise.
 */
package com.ct.client.recharge.ltepackage;

import android.content.DialogInterface;

import com.ct.client.common.TrackingHelper;

class OrderDismissListener implements DialogInterface.OnDismissListener {
    final LtePackageSuggestFragment fragment;

    OrderDismissListener(LtePackageSuggestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (fragment.isOrderSuccess) {
            TrackingHelper.trackLiuLiangBao4G(fragment.orderItBt.getText().toString(), 0);
        } else {
            TrackingHelper.trackLiuLiangBao4G(fragment.orderItBt.getText().toString(), 1);
        }
        // Reset so the next closing counts as a failure unless another success sets it.
        fragment.isOrderSuccess = false;
    }
}
