/*
 * Opens a fixed page through a CommonLinkItem with linkType "2". Its link is a plain URL rather
 * than an id or JSON, and it also sets a title.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenWapPromotionLink implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenWapPromotionLink(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // 跳转 wap 页面
        CommonLinkItem item = new CommonLinkItem();
        item.linkType = "2";
        item.link = "http://waphe.example/wap_heb/2015activity/kdzq/untitled.html";
        // Of the link actions, only this one sets title; the others leave it unset.
        item.title = "宽带专区";
        item.goTarget(activity.context);
    }
}
