package com.ct.client.promotion.comm;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class AddAddressFailCallback implements ResultCallback{
	final WidgetAddressInfo widget;
	AddAddressFailCallback(WidgetAddressInfo widget){
		this.widget = widget;
	}
	/**
	 * Success is ignored. Failure is only logged, with no message shown to the user.
	 */
	public void onSuccess(Object obj) {
		
	}
	public void onFailure(Object obj) {
		Logger.log("地址添加失败啦，再试试吧");
	}
}
