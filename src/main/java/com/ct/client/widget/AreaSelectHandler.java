package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Selects the item whose index AutoPlayThread sends as msg.what.
 */
class AreaSelectHandler extends Handler {
	final HorizontalAreaSelectView owner;

	AreaSelectHandler(HorizontalAreaSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.selectStep(msg.what, true);
		super.handleMessage(msg);
	}
}
