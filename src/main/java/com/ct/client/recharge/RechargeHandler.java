/*
 * Delivers a card password carried in a message: obj holds the password and arg1 the type. Type 0
 * fills the call page and any other type fills the flow page.
 */
package com.ct.client.recharge;

import android.os.Handler;
import android.os.Message;

class RechargeHandler extends Handler {
	final RechargeMainFragment owner;
	
	RechargeHandler(RechargeMainFragment o) {
		owner = o;
	}
	@Override
	public void handleMessage(Message msg) {
		String cardPass = (String)msg.obj;
		int cardType = msg.arg1;
		
		if (cardType == 0) {// 0-话费
			owner.callFragment.setCardNumber(cardPass);
		} else {
			owner.flowFragment.selectCardNumber(cardPass);
		}
		super.handleMessage(msg);
	}
}
