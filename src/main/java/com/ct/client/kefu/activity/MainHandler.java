/*
 * Handles message 200 from MainActivity by attaching a JumpClickListener to the static jump
 * button; other message codes are ignored.
 */
package com.ct.client.kefu.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainActivity activity;
	MainHandler(MainActivity a) {
		
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200: 
			MainActivity.jumpButton.setOnClickListener(new JumpClickListener(this));
			break;
		}
	}
	
}
