/*
 * Builds a CommonLinkItem with link type "2" and an http page address, then has goTarget open it
 * from the activity's context. ChannelLinkLauncher uses type "1" with a numeric link.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class ContactTestLinkLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ContactTestLinkLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem linkItem = new CommonLinkItem();
        linkItem.linkType = "2";
        linkItem.link = "http://portal.example/client/test/uploadcontacttest.html";
        linkItem.goTarget(activity.context);
    }
}
