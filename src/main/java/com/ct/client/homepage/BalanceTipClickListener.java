/*
 * On a tap, launches whatever action MessageHandler last put in pending, using the home circles'
 * context; a null pending makes the tap do nothing.
 */
package com.ct.client.homepage;

import android.view.View;

class BalanceTipClickListener implements View.OnClickListener {
    final MessageHandler handler;

    BalanceTipClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if(handler.pending != null) {
            handler.pending.launch(handler.host.owner.context);
        }
    }
}
