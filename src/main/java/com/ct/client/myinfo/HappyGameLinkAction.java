/*
 * Launches the happy game web page. launch builds a fresh CommonLinkItem with link type 2, a title
 * and a URL, then hands navigation to its goTarget with the context passed in.
 */
package com.ct.client.myinfo;

import android.content.Context;

import com.ct.client.common.action.LaunchAction;
import com.ct.client.communication.response.model.CommonLinkItem;

/**
 * 欢乐游戏链接跳转
 *
 */
class HappyGameLinkAction implements LaunchAction {
	final MySignInActivity activity;
	HappyGameLinkAction(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void launch(Context context) {
        CommonLinkItem linkItem = new CommonLinkItem();
        linkItem.linkType = "2";
        linkItem.title = "欢乐游戏";
        linkItem.link = "http://games.example/higame/?userID=$ticket$";
        linkItem.goTarget(context);
	}
}
