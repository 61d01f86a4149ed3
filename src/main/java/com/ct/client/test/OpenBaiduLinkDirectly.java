package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenBaiduLinkDirectly implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenBaiduLinkDirectly(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "14";
        // Baseline of the OpenBaiduLink set, with ClassId 1001 and both NeedLogin and NeedRndCode
        // at 0. The other OpenBaiduLink actions vary ClassId or these two flags.
        item.link = "{\"ClassId\": \"1001\"," +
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
