/*
 * Opens the target for link id "30006" by passing a CommonLinkItem with linkType "1" to goTarget,
 * using the held activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLinkId30006 implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenLinkId30006(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "1";
        item.link = "30006";
        item.goTarget(activity.context);
    }
}
