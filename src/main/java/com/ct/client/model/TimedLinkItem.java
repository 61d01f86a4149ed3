/*
 * Wraps one link entry with a title, icon, sort order and time string, and turns the link fields
 * into a CommonLinkItem used to open it. It counts as unread only while its time is in the future
 * and it has not been opened, with the opened state kept in preferences under title plus time.
 */
package com.ct.client.model;

import android.content.Context;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.CommonLinkItem;

public class TimedLinkItem {
	public String time;
	public String icon;
	public String title;
	public CommonLinkItem linkItem;
	public boolean unread;
	public String order;
	
	public TimedLinkItem(Context context,String time, String order, String icon, String title, String linkType,String link) {
		super();
		
		// An empty or non-numeric time leaves this at 0, which is never later than the current
		// time, so such items are never unread.
		long now = 0;
		try {
			if(!Toolkits.isEmptyString(time))
				now = Long.valueOf(time);
		} catch (Exception e) {
			Logger.d("Request", "time");
			e.printStackTrace();
		}
		this.time = time;
		this.icon = icon;
		this.title = title;
		this.order = order;
		// The time is compared as milliseconds. A value one hour ahead of now is unread, while any
		// past value is read.
		this.unread = now > System.currentTimeMillis();
		linkItem = new CommonLinkItem();
		linkItem.setTitle(this.title);
		linkItem.setLink(link);
		linkItem.setLinkType(linkType);
		
		if(this.unread){
			if(PreferenceUtil.isClicked(context, getKey())){
				this.unread = false;
			}
		}
	}

	/**
	 * Marks the item as clicked before navigating, so items built later with the same title and
	 * time start as read.
	 */
	public void openLink(Context context) {
		PreferenceUtil.setClicked(context, getKey(), true);
		
		Logger.write("Lew", "linkItem.linkType = "+linkItem.linkType);
		
		linkItem.goTarget(context);
	}
	
	/**
	 * Returns 0 for a null or non-numeric order, so "3" gives 3 and "abc" gives 0.
	 */
	public int getOrder() {
		int res = 0;
		try {
			res = Integer.valueOf(order);
		} catch (Exception e) {
		}
		return res;
	}
	
	/**
	 * The key is plain concatenation, so title "A" with time "5" gives "A5".
	 */
	private String getKey(){
		return title + time;
	}
	
	
}
