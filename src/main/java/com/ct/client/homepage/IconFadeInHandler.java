/*
 * Makes tabIcons[msg.what] visible for each message, so msg.what must be a valid tab index.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class IconFadeInHandler extends Handler {
    final FaviroteIcon2Activity.ReverseSweepController holder;
    IconFadeInHandler(FaviroteIcon2Activity.ReverseSweepController holder)
    {
        this.holder=holder;
    }
    @Override
    public void dispatchMessage(Message msg) {
        holder.activity.tabIcons[msg.what].setVisibility(View.VISIBLE);
        super.dispatchMessage(msg);
    }
}
