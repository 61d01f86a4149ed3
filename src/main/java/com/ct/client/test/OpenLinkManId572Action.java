/*
 * Opens a type "14" link item for ClassId 1043 with ManId "572", passing it to goTarget on the
 * test activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLinkManId572Action implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenLinkManId572Action(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        // ObjID and Webcontent are empty and both flags are 0, so the ManId value alone sets this
        // link apart from its siblings.
        item.link = "{\"ClassId\": \"1043\",\"AppID\": \"001\",\"ObjID\": \"\",\"Webcontent\": \"\",\"TransferCode\": \"\",\"PerParameter\": \"\",\"ThirdParameter\": \"\",\"ManId\": \"572\",\"NeedLogin\": 0,\"NeedRndCode\": 0}";
        item.goTarget(activity.context);
    }
}
