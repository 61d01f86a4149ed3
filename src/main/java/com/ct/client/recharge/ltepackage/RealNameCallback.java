/*
 * Submits the pending order through the fragment, using the code field and popup held by the
 * OrderClickListener that created this callback.
 */
package com.ct.client.recharge.ltepackage;

import com.ct.client.widget.callback.ActionCallback;

class RealNameCallback implements ActionCallback {
    final OrderClickListener parent;

    RealNameCallback(OrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallback() {
        parent.fragment.submitOrder(parent.inputCode, parent.popupDialog);
    }
}
