/*
 * Collects share fields in public fields and turns them into a OneKeyShareParams that it then
 * shows. The caller fills the fields and listeners and then calls showShareDialog. That method
 * copies the text and URLs, picks a network or local image from shareUrl, sets the platform when
 * one is given, applies defaults, attaches whichever listeners are non-null, adds the SMS platform
 * and calls show.
 */
package com.ct.client.share;

import android.content.Context;

import cn.sharesdk.system.text.ShortMessage;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.onekeyshare.OneKeyShareParams;
import com.ct.client.onekeyshare.ShareCallbacks;
import com.ct.client.onekeyshare.ShareListener;

public class ShareLauncher 
{
	// 分享的各几要素
	public String title = "";
	public String text = "";
	public String siteName = "";
	public String url = "";
	public String titleUrl = "";
	public String siteUrl = "";
	public String imageUrl = "";
	/**
	 * The image location: it is sent as a network image or a local path depending on isImageUrl.
	 */
	public String shareUrl = "";
	public String comment = "";
	public boolean silent = false;
	
	public ShareListener shareListener = null;
	public ShareCallbacks.ShareCompleteListener completeListener = null;
	public ShareCallbacks.ShareErrorListener errorListener = null;
	
	/**
	 * Boxed, and unboxed in showShareDialog's if, so it must not be set to null.
	 */
	public Boolean isImageUrl = false;


    public Context context;

    /**
     * @param context
     */
    public ShareLauncher(Context context) {
        super();
        this.context = context;
    }


	/**
	 * The silent field is not read by showShareDialog; that method uses its isSilent argument.
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void showShareDialog(boolean isSilent, String platform)
    {
		OneKeyShareParams oks = new OneKeyShareParams();
		oks.setNotification(R.drawable.icon_48, context.getString(R.string.app_name));
		oks.setAddress("");
		/* 分享内容 */
		oks.setTitle(title);
		oks.setText(text);
		oks.setSiteName(siteName);

		Logger.debug("Request", "share url:"+shareUrl);
		// True sends shareUrl as a network image; false sends it as a local file path.
		if(isImageUrl) {
			oks.setNetworkImage(shareUrl);
		} else {
			oks.setLocalImage(shareUrl);
		}
		oks.setUrl(url);
		oks.setTitleUrl(titleUrl);
		oks.setSiteUrl(siteUrl);
		oks.setImageUrl(imageUrl);

		oks.setSilent(isSilent);

		// Null leaves the platform unset on the params.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		
		// Listeners are attached after applyDefaults, and only when they are non-null.
		oks.applyDefaults();
            
		if (shareListener != null) {
		    oks.setShareListener(shareListener);
		}

		// 分享完成
		if (completeListener != null) {
		    oks.setCompleteListener(completeListener);
		}
		
		// 分享失败回调监听
		if (errorListener != null) {
		    oks.setErrorListener(errorListener);
		}

		// Adds ShortMessage to the platform list before the dialog is shown.
		oks.addPlatform(ShortMessage.NAME);

		oks.show(context);
	}
}
