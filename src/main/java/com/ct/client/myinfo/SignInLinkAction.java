/*
 * Opens link target 100009 by building a CommonLinkItem of link type 1 and calling goTarget with
 * the context passed to launch.
 */
package com.ct.client.myinfo;

import android.content.Context;

import com.ct.client.common.action.LaunchAction;
import com.ct.client.communication.response.model.CommonLinkItem;

class SignInLinkAction implements LaunchAction {
	final MySignInActivity activity;
	SignInLinkAction(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
    @Override
    public void launch(Context context) {
        CommonLinkItem linkItem = new CommonLinkItem();
        linkItem.linkType = "1";
        linkItem.link = "100009";
        linkItem.goTarget(context);
    }
}
