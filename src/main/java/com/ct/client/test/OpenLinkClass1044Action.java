/*
 * Opens a type "14" link item whose JSON uses ClassId 1044, with empty ObjID and Webcontent and
 * both login and random-code flags at 0. goTarget receives the test activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLinkClass1044Action implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenLinkClass1044Action(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        item.link = "{\"ClassId\": \"1044\",\"AppID\": \"001\",\"ObjID\": \"\",\"Webcontent\": \"\",\"TransferCode\": \"\",\"PerParameter\": \"\",\"ThirdParameter\": \"\",\"NeedLogin\": 0,\"NeedRndCode\": 0}";
        item.goTarget(activity.context);
    }
}
