/*
 * Does the same as the non-login link action, but the ClassId is "1001" and both NeedLogin and
 * NeedRndCode are 1. This lets the flags' effect in goTarget be checked.
 */
package com.ct.client.test;

import com.ct.client.communication.response.model.CommonLinkItem;

class OpenBaiduLinkLoginAction implements TestActivity.ClickAction {

	OpenBaiduLinkLoginAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		CommonLinkItem link = new CommonLinkItem();
		link.setLinkType("14");
		// Apart from ClassId and the two flags set to 1, this JSON matches the other link action
		// field for field.
		link.setLink("{\"ClassId\": \"1001\","
				+ "\"AppID\": \"001\","
				+ "\"ObjID\": \"001\","
				+ "\"Webcontent\": \"http://www.baidu.com\","
				+ "\"TransferCode\": \"\"," + "\"PerParameter\": \"\","
				+ "\"ThirdParameter\": \"\"," + "\"NeedLogin\": 1,"
				+ "\"NeedRndCode\": 1}");
		// The item goes to goTarget in the same way as the non-login variant.
		link.goTarget(activity.context);
	}
}
