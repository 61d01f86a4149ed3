/*
 * Row tap handler that passes PayFragment's third payment box to togglePayType, making it the only
 * checked type.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

class PayType3Listener implements View.OnClickListener {

    final PayFragment payFragment;

    PayType3Listener(PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onClick(View v) {
        payFragment.togglePayType(payFragment.type3Box);
    }
}
