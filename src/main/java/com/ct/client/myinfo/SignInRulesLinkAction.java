/*
 * Opens the sign-in rules target by building a CommonLinkItem of link type 1 that points at
 * 1000024, then calling goTarget with the context given to launch.
 */
package com.ct.client.myinfo;

import android.content.Context;

import com.ct.client.common.action.LaunchAction;
import com.ct.client.communication.response.model.CommonLinkItem;

class SignInRulesLinkAction implements LaunchAction {
	final MySignInActivity activity;
	SignInRulesLinkAction(MySignInActivity activity){
		this.activity = activity;
	}

	@Override
	public void launch(Context context) {
		CommonLinkItem linkItem = new CommonLinkItem();
		linkItem.linkType = "1";
		linkItem.link = "1000024";
		linkItem.goTarget(context);
	}
}
