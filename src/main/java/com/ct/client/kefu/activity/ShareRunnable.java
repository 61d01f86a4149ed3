/*
 * Runs off the main thread for ShareHelpActivity. After a 500 ms pause, it reads the share fields
 * from the activity's launching intent and passes them to Share2friend.showShare.
 */
package com.ct.client.kefu.activity;

import android.content.Intent;

import com.ct.client.kefu.share.Share2friend;

class ShareRunnable implements Runnable {

	final ShareHelpActivity activity;
	ShareRunnable(ShareHelpActivity a) {
		
		activity = a;
	}
	
	@Override
	public void run() {															

		try {
			
			Thread.sleep(500);
			Intent intent = activity.getIntent();
			
			// Missing extras come back as 0 for the two int fields and as null for the strings,
			// and they are passed on unchanged.
			int NotifIcon =intent.getIntExtra("NotifIcon", 0);   			
			String NotifTitle = intent.getStringExtra("NotifTitle");   	
			String title = intent.getStringExtra("title"); 				
			String titleUrl = intent.getStringExtra("titleUrl");  			
			String text = intent.getStringExtra("text");  				
			int resImg= intent.getIntExtra("resImg", 0);    				
			String imageUrl = intent.getStringExtra("imageUrl"); 		
			String url = intent.getStringExtra("url"); 				
			String comment = intent.getStringExtra("comment"); 		
			String site = intent.getStringExtra("site"); 				
			String siteUrl = intent.getStringExtra("siteUrl");  			
			
			Share2friend share2f = new Share2friend(activity.appContext);					
			share2f.showShare(activity.appContext, NotifIcon, NotifTitle, title, titleUrl, text, resImg, imageUrl, url, comment, site, siteUrl);		

			
		} catch (InterruptedException e) {
			// An interrupt during the pause lands here and skips the share entirely.
			e.printStackTrace();
		}
		
		
	}
	
}
