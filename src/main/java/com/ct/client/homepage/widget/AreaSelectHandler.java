/*
 * Turns each message's what value into an automatic selection of that area index on the owning
 * HorizontalAreaSelectView.
 */
package com.ct.client.homepage.widget;

import android.os.Handler;
import android.os.Message;

class AreaSelectHandler extends Handler {

	final HorizontalAreaSelectView owner;
	
	AreaSelectHandler(HorizontalAreaSelectView owner) { 
		this.owner = owner; 
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		owner.selectProgress(msg.what, true);
		
		super.handleMessage(msg);
	}
}
