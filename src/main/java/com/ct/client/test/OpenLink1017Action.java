/*
 * On click, builds a new type "14" link item whose link is a JSON object string with ClassId
 * "1017" and opens it through CommonLinkItem.goTarget.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenLink1017Action implements TestActivity.ClickAction {

    final TestActivity activity;
    
    OpenLink1017Action(TestActivity activity){
        this.activity = activity;
    }

    @Override
    public void perform() {
        CommonLinkItem item = new CommonLinkItem();
        item.setLinkType("14");
        // The JSON text is passed as it stands; NeedLogin and NeedRndCode are numbers, and every
        // other field is a string.
        item.setLink("{\"ClassId\": \"1017\",\"AppID\": \"001\",\"ObjID\": \"001\",\"Webcontent\": \"http://www.baidu.com\",\"TransferCode\": \"\",\"PerParameter\": \"\",\"ThirdParameter\": \"\",\"NeedLogin\": 0,\"NeedRndCode\": 0}");
        item.goTarget(activity.context);
        
    }
}
