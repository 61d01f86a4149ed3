/*
 * Builds a CommonLinkItem with link type "1" and link "1000026", then lets goTarget decide from
 * the activity's context what that pair opens.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class ChannelLinkLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ChannelLinkLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem linkItem = new CommonLinkItem();
        linkItem.linkType = "1";
        linkItem.link = "1000026";
        linkItem.goTarget(activity.context);
    }
}
