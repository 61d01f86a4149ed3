/*
 * Hands goTarget a CommonLinkItem with linkType "14" whose link is a JSON object, using the held
 * activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenSouSouLink implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenSouSouLink(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        // Besides the ClassId, AppID and flag fields, this JSON adds WebHeadName. ObjID and
        // Webcontent are empty, and both NeedLogin and NeedRndCode are 0.
        item.link = "{\"ClassId\": \"1003\"," +
                "\"AppID\": \"202\"," +
                "\"ObjID\": \"\"," +
                "\"Webcontent\": \"\"," +
                "\"TransferCode\": \"\"," +
                "\"PerParameter\": \"\"," +
                "\"ThirdParameter\": \"\"," +
                "\"WebHeadName\": \"搜搜问问111\"," +
                "\"NeedLogin\": 0," +
                "\"NeedRndCode\": 0}";
        item.goTarget(activity.context);
    }
}
