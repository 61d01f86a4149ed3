/*
 * Receives share calls from page JavaScript for CommWebkitActivity. onJsCalled removes the
 * activity's pending shareRunnable from its handler. onJsShare packs the page's share data into an
 * item with link type "5" and the activity's current url as its link, then hands it to the share
 * title bar.
 */
package com.ct.client.common.webview;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.HdEventListFirstItem;

class ShareBridge implements JavaScriptInterface.ShareCallback {

	final CommWebkitActivity activity;

	ShareBridge(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJsCalled() {
		activity.handler.removeCallbacks(activity.shareRunnable);
	}

	@Override
	public void onJsShare(String title, String intro, String image, String shareUrl, String richText) {
		HdEventListFirstItem imageTextItem = new HdEventListFirstItem();
		imageTextItem.linkType = "5";
		imageTextItem.link = activity.url;
		imageTextItem.shareTitle = title;
		imageTextItem.shareIntro = intro;
		imageTextItem.shareImage = image;
		imageTextItem.shareLink = shareUrl;
		imageTextItem.shareRichText = richText;
		((CommWebkitActivity) activity).shareTitlebar.setEventItem(imageTextItem);
		Logger.log("share::  onEComShareCalled");
	}
}
