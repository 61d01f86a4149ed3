/*
 * Builds and shows a ShareSDK one-key share dialog (OnekeyShare), filling its title, text, links,
 * image and notification from the caller's arguments. When a nonzero drawable resource id is
 * given, initImagePath first writes that drawable as a JPEG into ShareSDK's cache directory, and
 * that file path becomes the share image. The instance context must be set before initImagePath
 * runs, and both showShare overloads assign it before that call. TEST_IMAGE is static, so every
 * instance shares the most recent image path.
 */
package com.ct.client.kefu.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;

import com.ct.client.common.Logger;

import java.io.File;
import java.io.FileOutputStream;

//一键分享
public class Share2friend {
    
    public static String url_share=" ";
    public static String urlweb_share=" ";
    public static String imgurl_share=" ";
    public static String imgurl_shareAll=" ";
    public static String TEST_IMAGE_URL;
	/**
	 * Holds the path of the last JPEG written by initImagePath, or null if that write failed.
	 * Because it is static, all instances read and overwrite the same value.
	 */
	public static String TEST_IMAGE = null;

    public static String summary=" ";
    public static String title=" ";
    /**
     * initImagePath reads this for the cache path and the resources. It is set by the one-argument
     * constructor or by either showShare.
     */
    private Context context;

    public Share2friend() {
	}
    public Share2friend(Context context) {
		this.context=context;
	}
  

    /**
     * Writes drawable resID to the cache file as a JPEG at quality 100 and returns the path, or
     * null if any step throws. The file name is fixed, so each call replaces the previous image.
     */
    public  String  initImagePath(int resID) {
    	
    	try {
    		//初始化分享图片
            TEST_IMAGE = R.getCachePath(context, null) + FILE_NAME;

            File file = new File(TEST_IMAGE);
            // Both branches encode the image the same way. The else branch first deletes the
            // existing file so the new image fully replaces the old one.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(context.getResources(), resID);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress throws. The outer
                    // catch then turns that failure into a null path.
                    fos.close();
                }
            }else{
                file.delete();
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(context.getResources(), resID);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch(Throwable t) {
            t.printStackTrace();
            // Resetting to null keeps a failed call from returning the path of a partly written
            // file.
            TEST_IMAGE = null;
        }
    	
    	return TEST_IMAGE;
    }
    private static final String FILE_NAME = "pic.jpg";
    
    		//appName 通知栏显示的应用名字
    		//title 分享的标题
    		//titleUrl 标题的url
    		//text 分享的文字
    		//imageResId 分享的本地图片id
    		//imageUrl 分享的网络图片url
    		//url 分享的url地址
    		//comment 对这条分享的评论
    		
    	    public void showShare(Context context,Integer isTest,String appName,String title,String titleUrl,String text,Integer imageResId,String imageUrl,String url,String comment,String site,String siteUrl) {

    	    	// Logs every argument before sharing. This is the only place this overload uses
    	    	// isTest.
    	    	Logger.log("share test", isTest+", "+appName+", "+title+", "+titleUrl+", "+text+", "+imageResId+", "+imageUrl+", "+url+", "+comment+", "+site+", "+siteUrl);
    	    	
    	    	ShareSDK.initSDK(context);
    	    	// Must be assigned before initImagePath below, which reads this field.
    	    	this.context=context;
    	    	
    			OnekeyShare oks=new OnekeyShare();
    	        //关闭sso授权
    	        oks.disableSSOWhenAuthorize();
    	        // Unboxing means imageResId must not be null. A value of 0 skips the local image,
    	        // so only imageUrl can supply a picture.
    	        if(imageResId!=0){
    	        	oks.setImagePath(initImagePath(imageResId));
    	        }
    	        
    	     // 通知栏图标和文字
    	        oks.setNotification(com.ct.client.R.drawable.icon_48, appName);
    	           // title标题
    	         oks.setTitle(title);
    	           // titleUrl是标题的网络链接

    	         oks.setTitleUrl(titleUrl);
    	            // text是分享文本
    	         oks.setText(text);
    	            // imageUrl是图片的网络路径
    	         if (imageUrl!=null&&!TextUtils.isEmpty(imageUrl)) {
        				// Reached only for a non-null, non-empty URL, so an empty string never
        				// reaches setImageUrl.
        				oks.setImageUrl(imageUrl);
    	         }
    	            // url是分享的链接
    	         oks.setUrl(url);
    	            // comment是我对这条分享的评论
    	         oks.setComment(comment);
    	            // site是分享此内容的网站名称
    	         oks.setSite(site);
    	            // siteUrl是分享此内容的网站地址
    	         oks.setSiteUrl(siteUrl);

    	            // 是否直接分享（true则直接分享）
    	         oks.setSilent(false);
    	            
    	         // Called last so the dialog opens with every setter above already applied.
    	         oks.show(context);

    	    }


			/**
			 * Same steps as the overload above, but it passes a Handler to OnekeyShare and neither
			 * logs its arguments nor uses isTest.
			 */
			public void showShare(
					Context context,
					Handler handler, 
					Integer isTest, 
					String appName, 
					String title,
					String titleUrl, 
					String text, 
					Integer imageResId, 
					String imageUrl, 
					String url, 
					String comment, 
					String site, 
					String siteUrl) {
						ShareSDK.initSDK(context);
						this.context=context;
						
						// The handler goes to OnekeyShare's constructor, which decides what is
						// posted to it.
						OnekeyShare oks=new OnekeyShare(context, handler);
						//关闭sso授权
						oks.disableSSOWhenAuthorize();
				        if(imageResId!=0){
				        	// Relies on this.context having been assigned just above, since
				        	// initImagePath uses it for the cache path and resources.
				        	oks.setImagePath(initImagePath(imageResId));
				        }
				        
					 // 通知栏图标和文字
				        oks.setNotification(com.ct.client.R.drawable.icon_48, appName);
				           // title标题
				         oks.setTitle(title);
				           // titleUrl是标题的网络链接

				         oks.setTitleUrl(titleUrl);
				            // text是分享文本
				         oks.setText(text);
				            // imageUrl是图片的网络路径
				         if (imageUrl!=null&&!TextUtils.isEmpty(imageUrl)) {
				        				oks.setImageUrl(imageUrl);
				    	         }
				            // url是分享的链接
				         oks.setUrl(url);
				            // comment是我对这条分享的评论
				         oks.setComment(comment);
				            // site是分享此内容的网站名称
				         oks.setSite(site);
				            // siteUrl是分享此内容的网站地址
				         oks.setSiteUrl(siteUrl);

				            // 是否直接分享（true则直接分享）
				         oks.setSilent(false);
				            
				         oks.show(context);	
		}  

    public void initShareUrl(int modeId, String num2share) {
    }

    public void initMain_moreShareUrl(int modeId, String num2share) {
    }

}
