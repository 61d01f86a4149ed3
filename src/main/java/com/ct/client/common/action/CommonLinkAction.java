/*
 * Opens a common-function link by building its link item in code.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.communication.response.model.CommonLinkItem;

/**
 * 常用功能
 */
final class CommonLinkAction implements Action{

	@Override
	public void launch(Context context) {
		CommonLinkItem item = new CommonLinkItem();
		item.linkType = "1";
		item.link = "1000026";
		// The item routes itself through goTarget, using only the two fields set here.
		item.goTarget(context);
	}
}
