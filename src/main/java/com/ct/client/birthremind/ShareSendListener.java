/*
 * Adjusts the share parameters for each platform just before sharing. When the activity's type is
 * "activity", it also reports the wish for the friend's birthday id through sendWish.
 */
package com.ct.client.birthremind;

import cn.sharesdk.framework.Platform;

import com.ct.client.common.util.StringUtils;
import com.ct.client.onekeyshare.ShareListener;

class ShareSendListener implements ShareListener{

	final SendWishClickListener clickListener;
	
	ShareSendListener(SendWishClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if ("QZone".equals(platform.getName())) {
			paramsToShare.setImageUrl(clickListener.activity.shareHelper.getShareContent().imageUrl);
		}

		if ("ShortMessage".equals(platform.getName())) {
			paramsToShare.setImagePath(null);
		}
		// isEmpty guards a null type before equals is called. sendWish runs once for each onShare
		// call.
		if(!StringUtils.isEmpty(clickListener.activity.type)){
			if(clickListener.activity.type.equals("activity")){
				clickListener.activity.sendWish(clickListener.activity.friendItem.mBirthdayId);
			}
		}
	}
}
