/*
 * Builds a CommonLinkItem with link type "14" and a fixed JSON string as its link, then calls its
 * goTarget with the context.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.communication.response.model.CommonLinkItem;

final class AppJsonLinkAction implements Action {
	@Override
	public void launch(Context ctx) {
		CommonLinkItem item = new CommonLinkItem();
		item.linkType = "14";
		item.link = "{\"ClassId\": \"1003\",\"AppID\": \"202\",\"ObjID\": \"\",\"Webcontent\": \"\",\"TransferCode\": \"\",\"PerParameter\": \"\",\"ThirdParameter\": \"\",\"NeedLogin\": 1,\"NeedRndCode\": 0}";
		item.goTarget(ctx);
	}
}
