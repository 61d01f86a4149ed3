/*
 * When tapped, logs the tap and then opens a fixed help page with a fixed title through
 * SharePopup.openWebPage.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;

import com.ct.client.common.Logger;

class ShareHelpClickListener implements View.OnClickListener {

    final SharePopup controller;

    ShareHelpClickListener(SharePopup sharePopup) {
        this.controller = sharePopup;
    }

    @Override
    public void onClick(View view) {
        Logger.info("Lew", "说明");
        controller.openWebPage("赚豆秘籍", "http://cservice.client.carrier.example:9092/happybeans/happyBeans_makebean.html");
    }
}
