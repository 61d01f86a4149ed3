/*
 * Click listener whose handler does nothing, so a view it is set on accepts taps without any
 * effect.
 */
package com.ct.client.supercall;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {

    final BuyVirtualNumberActivity activity;

    EmptyClickListener(BuyVirtualNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // intentionally empty
    }
}
