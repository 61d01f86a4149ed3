/*
 * Opens the target for link id "100002" by passing a CommonLinkItem with linkType "1" to goTarget,
 * using the held activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLinkId100002 implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenLinkId100002(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "1";
        item.link = "100002";
        item.goTarget(activity.context);
    }
}
