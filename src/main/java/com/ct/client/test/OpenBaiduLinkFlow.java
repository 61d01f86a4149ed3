/*
 * On each click, fills a fresh CommonLinkItem with type "14" and a JSON description using ClassId
 * 1016, then calls goTarget with the test activity's context. Both NeedLogin and NeedRndCode are
 * 0.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenBaiduLinkFlow implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenBaiduLinkFlow(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A fresh item per click means no field set by an earlier click carries over into this
        // launch.
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        // Same as OpenBaiduLinkDirectly except ClassId is 1016. The login and random-code flags stay at
        // 0, and Webcontent is unchanged.
        item.link = "{\"ClassId\": \"1016\"," +
                "\"AppID\": \"001\"," +
                "\"ObjID\": \"001\"," +
                "\"Webcontent\": \"http://www.baidu.com\"," +
                "\"TransferCode\": \"\"," +
                "\"PerParameter\": \"\"," +
                "\"ThirdParameter\": \"\"," +
                "\"NeedLogin\": 0," +
                "\"NeedRndCode\": 0}";
        item.goTarget(activity.context);
    }
}
