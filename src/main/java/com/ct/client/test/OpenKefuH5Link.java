/*
 * Hands goTarget a CommonLinkItem whose link is a JSON string rather than a plain id, with the
 * held activity's context as the target.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenKefuH5Link implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenKefuH5Link(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // 需登录 跳转 CommonWebViewLoadActivity
        CommonLinkItem item = new CommonLinkItem();
        // This is the same linkType as OpenSouSouLink, which also carries a JSON link. The
        // numeric-id actions such as OpenLinkId100001 use "1" instead.
        item.linkType = "14";
        // This JSON matches OpenStarServiceLink except for AppID.
        item.link = "{\"ClassId\": \"1043\"," +
                "\"AppID\": \"1509710\"," +
                "\"ObjID\": \"CommonWebViewLoadActivity\"," +
                "\"Webcontent\": \"\"," +
                "\"appClassName\": \"CommonWebViewLoadActivity\"," +
                "\"TransferCode\": \"\"," +
                "\"PerParameter\": \"\"," +
                "\"ThirdParameter\": \"\"," +
                "\"NeedLogin\": 1," +
                "\"NeedRndCode\": 0}";
        // goTarget is given activity.context, not the activity itself.
        item.goTarget(activity.context);
    }
}
