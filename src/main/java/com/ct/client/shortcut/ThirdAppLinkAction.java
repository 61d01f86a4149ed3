/*
 * Builds a CommonLinkItem of link type "14" with a fixed JSON payload, then lets
 * CommonLinkItem.goTarget decide where the caller's context navigates.
 */
package com.ct.client.shortcut;

import android.content.Context;

import com.ct.client.communication.response.model.CommonLinkItem;

final class ThirdAppLinkAction implements MenuAction {
	@Override
	public void run(Context context) {
		CommonLinkItem link = new CommonLinkItem();
		link.setLinkType("14");
		link.setLink("{\"ClassId\": \"1003\",\"AppID\": \"202\",\"ObjID\": \"\",\"Webcontent\": \"\",\"TransferCode\": \"\",\"PerParameter\": \"\",\"ThirdParameter\": \"\",\"NeedLogin\": 1,\"NeedRndCode\": 0}");
		link.goTarget(context);
	}
}
