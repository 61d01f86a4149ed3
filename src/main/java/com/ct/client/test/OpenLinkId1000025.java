/*
 * Opens the target for link id "1000025" by handing a CommonLinkItem with linkType "1" to
 * goTarget, using the held activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLinkId1000025 implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenLinkId1000025(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "1";
        item.link = "1000025";
        item.goTarget(activity.context);
    }
}
