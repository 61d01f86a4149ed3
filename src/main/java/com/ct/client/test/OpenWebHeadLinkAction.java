/*
 * On click, builds a type "14" link item whose JSON link sets ClassId "1003", AppID "202" and a
 * WebHeadName, then opens it through CommonLinkItem.goTarget.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenWebHeadLinkAction implements TestActivity.ClickAction {

    final TestActivity activity;
    
    OpenWebHeadLinkAction(TestActivity activity){
        this.activity = activity;
    }

    @Override
    public void perform() {
        
        CommonLinkItem item = new CommonLinkItem();
        item.setLinkType("14");
        // The JSON is joined from string literals, so each piece except the last must end with its
        // own comma, or the object is no longer valid JSON.
        item.setLink("{"+
        "\"ClassId\": \"1003\","+
        "\"AppID\": \"202\","+
        "\"ObjID\": \"\","+
        "\"Webcontent\": \"\","+
        "\"TransferCode\": \"\","+
        "\"PerParameter\": \"\","+
        "\"ThirdParameter\": \"\","+
        "\"WebHeadName\": \"搜搜问问111\","+
        "\"NeedLogin\": 0,"+
        "\"NeedRndCode\": 0"+
        "}");
        item.goTarget(activity.context);
        
    }
}
