/*
 * On a tap, opens the target of the shared common link that message 1 of MessageHandler displayed,
 * using the home circles' context.
 */
package com.ct.client.homepage;

import android.view.View;

class BalanceClickListener implements View.OnClickListener {
    final MessageHandler handler;

    BalanceClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        HomeCirclesManager.commonLink.goTarget(handler.host.owner.context);
    }
}
