/*
 * Shows a tip in the owner's title text when the refresh host asks. Message 1 shows the common
 * link's title, marks the host as refreshing and opens the link on tap. Message 2 runs only while
 * the host is not refreshing: it parses slot 1's value and shows one of two fixed texts, whose tap
 * launches the recharge action through pending.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.common.util.StringUtils;

class MessageHandler extends Handler {
    final MyHomeCircles.CircleRefreshHandler host;
    /**
     * One listener is shared by both texts and reads pending only at tap time.
     */
    private View.OnClickListener clickListener = new BalanceTipClickListener(this);
    LaunchAction pending;

    MessageHandler(MyHomeCircles.CircleRefreshHandler host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                try {
                    if (HomeCirclesManager.commonLink != null
                            && !StringUtils.isEmpty(HomeCirclesManager.commonLink.title)) {
                        // The flag is set first so that a later message 2 leaves the link title in
                        // place.
                        host.isRefreshing = true;
                        host.owner.titleDescText.setText(HomeCirclesManager.commonLink.title);
                        host.owner.titleDescText.setVisibility(View.VISIBLE);
                        host.owner.titleDescText.setOnClickListener(new BalanceClickListener(this));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 2:
                if(!host.isRefreshing) {
                    try {
                        double value = Double.parseDouble(HomeCirclesManager.slots[1].value);
                        // Example: 0 picks the first text, 7.5 picks the second, and 12 changes
                        // nothing. A null or non-numeric value throws before any change; the
                        // exception is caught and printed.
                        if(value == 0) {
                            host.isLoaded = true;
                            host.owner.titleDescText.setText("\u5730\u4e3b\u5bb6\u6ca1\u6709\u4f59\u989d\u4e86\uFF0C\u5145\u503C\u5427~");
                            host.owner.titleDescText.setVisibility(View.VISIBLE);
                            pending = ActionRegistry.recharge;
                            host.owner.titleDescText.setOnClickListener(clickListener);
                        }
                        else if(value <= 10) {
                            host.isLoaded = true;
                            host.owner.titleDescText.setText("\u4f59\u989d\u4e0d\u8db310\u5143\uff0c\u5feb\u5145\u70b9\u5427~");
                            host.owner.titleDescText.setVisibility(View.VISIBLE);
                            pending = ActionRegistry.recharge;
                            host.owner.titleDescText.setOnClickListener(clickListener);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }
}
