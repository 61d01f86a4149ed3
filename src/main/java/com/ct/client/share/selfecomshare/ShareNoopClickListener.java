/*
 * Click listener that does nothing, so taps on the view it is set on are consumed there.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;

class ShareNoopClickListener implements View.OnClickListener {

    final SharePopup controller;

    ShareNoopClickListener(SharePopup sharePopup) {
        this.controller = sharePopup;
    }

    @Override
    public void onClick(View view) {
    }
}
