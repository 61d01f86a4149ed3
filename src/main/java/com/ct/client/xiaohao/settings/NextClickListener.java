/*
 * Forwards taps on the next button to RenewNumFragment.submitOrder, which checks the choices and
 * creates the order.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final RenewNumFragment owner;

    NextClickListener(RenewNumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.submitOrder();
    }
}
