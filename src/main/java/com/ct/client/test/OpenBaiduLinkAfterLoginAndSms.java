/*
 * On each click, builds a type "14" link item whose JSON requires both login and a random code,
 * then passes it to goTarget with the test activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenBaiduLinkAfterLoginAndSms implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenBaiduLinkAfterLoginAndSms(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click creates a separate CommonLinkItem, so nothing set on an earlier click carries
        // over to this one.
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        // Same as OpenBaiduLinkAfterLogin except NeedRndCode is 1. This is the only link here with both
        // flags set to 1.
        item.link = "{\"ClassId\": \"1001\"," +
                "\"AppID\": \"001\"," +
                "\"ObjID\": \"001\"," +
                "\"Webcontent\": \"http://www.baidu.com\"," +
                "\"TransferCode\": \"\"," +
                "\"PerParameter\": \"\"," +
                "\"ThirdParameter\": \"\"," +
                "\"NeedLogin\": 1," +
                "\"NeedRndCode\": 1}";
        item.goTarget(activity.context);
    }
}
