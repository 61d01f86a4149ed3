/*
 * Builds a link item of type "14" whose link is a JSON string with a web address, and passes it to
 * goTarget with the test screen's context. NeedLogin and NeedRndCode are both 0 here.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenBaiduLinkAction implements TestActivity.ClickAction {

	OpenBaiduLinkAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The item is built fresh on each click, so no link state carries over between clicks.
		CommonLinkItem link = new CommonLinkItem();
		link.setLinkType("14");
		// The JSON is written by string concatenation, so each quote and comma must stay escaped
		// for it to parse.
		link.setLink("{\"ClassId\": \"1014\","
				+ "\"AppID\": \"001\","
				+ "\"ObjID\": \"001\","
				+ "\"Webcontent\": \"http://www.baidu.com\","
				+ "\"TransferCode\": \"\"," + "\"PerParameter\": \"\","
				+ "\"ThirdParameter\": \"\"," + "\"NeedLogin\": 0,"
				+ "\"NeedRndCode\": 0}");
		// How the link is followed depends entirely on CommonLinkItem.goTarget and the fields set
		// above.
		link.goTarget(activity.context);
	}
}
