/*
 * Builds a CommonLinkItem by hand on each tap and hands it to goTarget with the activity context,
 * so the item's own routing code decides where to go from its linkType and link.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

/**
 * Same as OpenKefuH5Link except for AppID. NeedLogin 1 requires login before
 * CommonWebViewLoadActivity opens.
 */
class OpenStarServiceLink implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenStarServiceLink(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // 需登录 跳转 CommonWebViewLoadActivity
        CommonLinkItem item = new CommonLinkItem();
        // The link type and the JSON text below are read together by goTarget.
        item.linkType = "14";
        // One JSON object in a single string: NeedLogin and NeedRndCode are numbers, the other
        // fields are strings, and several of them are empty.
        item.link = "{\"ClassId\": \"1043\"," +
                "\"AppID\": \"207\"," +
                "\"ObjID\": \"CommonWebViewLoadActivity\"," +
                "\"Webcontent\": \"\"," +
                "\"appClassName\": \"CommonWebViewLoadActivity\"," +
                "\"TransferCode\": \"\"," +
                "\"PerParameter\": \"\"," +
                "\"ThirdParameter\": \"\"," +
                "\"NeedLogin\": 1," +
                "\"NeedRndCode\": 0}";
        item.goTarget(activity.context);
    }
}
