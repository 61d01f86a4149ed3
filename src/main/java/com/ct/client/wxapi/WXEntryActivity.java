/*
 * Handles two kinds of incoming requests from the ShareSDK WeChat handler base. A get-message
 * request relaunches this app through its own launch intent. A show-message request carrying
 * WXAppExtendObject data shows that data's extInfo as a short toast, and any other media type is
 * ignored.
 */
package com.ct.client.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.ct.client.common.util.ToastUtil;

public class WXEntryActivity extends WechatHandlerActivity{
	 @Override
	    public void onGetMessageFromWXReq(WXMediaMessage msg) {
		 Intent iLaunchMyself = getPackageManager(). getLaunchIntentForPackage( getPackageName());
	        startActivity(iLaunchMyself);
	    }
	    
	    @Override
	    public void onShowMessageFromWXReq(WXMediaMessage msg) {
	        if (msg != null && msg.mediaObject != null
	                && (msg.mediaObject instanceof WXAppExtendObject)) {
	            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
	            ToastUtil.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
	        }
	}
}
