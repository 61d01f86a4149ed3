/*
 * On click, builds a new link item with link type "1" and link "100002" and opens its target
 * through CommonLinkItem.goTarget on the test activity's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLink100002Action implements TestActivity.ClickAction {

    final TestActivity activity;
    
    OpenLink100002Action(TestActivity activity){
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.setLinkType("1");
        item.setLink("100002");
        item.goTarget(activity.context);
        
    }
}
