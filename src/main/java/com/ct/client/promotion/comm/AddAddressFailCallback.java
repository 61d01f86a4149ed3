package com.ct.client.promotion.comm;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class AddAddressFailCallback implements ResultCallback{
	final WidgetAddressInfo widget;
	AddAddressFailCallback(WidgetAddressInfo widget){
		this.widget = widget;
	}
	/**
	 * Success is ignored. Failure is logged, with no message shown to the user, and lets the next
	 * submit save the same address again.
	 */
	public void onSuccess(Object obj) {
		
	}
	public void onFailure(Object obj) {
		Logger.log("地址添加失败啦，再试试吧");
		widget.savedAddressKey = null;
	}
}
