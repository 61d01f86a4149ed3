/*
 * Row tap handler that passes PayFragment's second payment box to togglePayType, making it the
 * only checked type.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

class PayType2Listener implements View.OnClickListener {

    final PayFragment payFragment;

    PayType2Listener(PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onClick(View v) {
        payFragment.togglePayType(payFragment.type2Box);
    }
}
