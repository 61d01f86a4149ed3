/*
 * Collects share fields on a public, mutable object. share() copies them into a new ShareLauncher,
 * attaches any listeners that are set, and shows the share UI on the stored context. Fields
 * default to empty strings, so unset ones are passed as "" rather than null. Each call builds a
 * fresh launcher, so field changes apply to the next call.
 */
package com.ct.client.share;

import android.content.Context;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.onekeyshare.OneKeyShareView;
import com.ct.client.onekeyshare.ShareLauncher;
import com.ct.client.onekeyshare.ShareListener;

public class ShareConfig {
	public Context context;
    public String title = "";
    public String titleUrl = "";
    public String text = "";
    public String site = "";
    public String siteUrl = "";
    public String comment = "";
    public String extra = "";
    /**
     * Used as the image source, not the link: share() passes it as an image URL or an image path.
     */
    public String url = "";
    /**
     * This is a boxed Boolean, so setting it to null makes the unboxing in share() throw
     * NullPointerException.
     */
    public Boolean imageIsUrl = false;
    public ShareListener callback;
    public OneKeyShareView.OnShareItemClickListener editListener;
    public OneKeyShareView.OnSendListener sendListener;
	
	public ShareConfig(Context context) {
		this.context = context;
	}
	
	/**
	 * The url parameter, not the url field, becomes the share link. A null parameter leaves the
	 * link unset.
	 */
	public void share(boolean silent, String url) {
        ShareLauncher sp = new ShareLauncher();
        
        sp.setAppInfo(R.drawable.icon_48, context.getString(R.string.app_name)); 
        sp.setAddress("");
	    sp.setTitle(title);
	    sp.setTitleUrl(titleUrl);
	    sp.setText(text);
        Logger.d("Request", "share url:" + this.url);
	    if (imageIsUrl) {
	    	sp.setImageUrl(this.url);
	    } else {
	    	sp.setImagePath(this.url);
	    }
	    sp.setSite(site);
	    sp.setSiteUrl(siteUrl);
	    sp.setComment(comment);
	    sp.setExtra(extra);
	    sp.setSilent(silent);
	    
	    if (url != null) {
	    	sp.setUrl(url);
	    }
	    
	    // Listeners are attached after prepare() and before show(). Only non-null listeners are
	    // passed on.
	    sp.prepare();
        if (callback != null) {
            sp.setCallback(callback);
        }
        if (editListener != null) {
        	sp.setEditListener(editListener);
        }
        
        if (sendListener != null) {
        	sp.setSendListener(sendListener);
        }
        sp.show(context);
	}
}
