/*
 * On each click, builds a link item of type "14" from a fixed JSON description and passes it to
 * goTarget with the test activity's context. The JSON requires login but not a random code.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenBaiduLinkAfterLogin implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenBaiduLinkAfterLogin(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A new CommonLinkItem is made per click, so no link or type from an earlier click carries
        // over.
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        // Same as OpenBaiduLinkDirectly except NeedLogin is 1, so login is required before the Webcontent
        // page loads.
        item.link = "{\"ClassId\": \"1001\"," +
                "\"AppID\": \"001\"," +
                "\"ObjID\": \"001\"," +
                "\"Webcontent\": \"http://www.baidu.com\"," +
                "\"TransferCode\": \"\"," +
                "\"PerParameter\": \"\"," +
                "\"ThirdParameter\": \"\"," +
                "\"NeedLogin\": 1," +
                "\"NeedRndCode\": 0}";
        item.goTarget(activity.context);
    }
}
