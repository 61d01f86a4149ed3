/*
 * Receives the local data-changed broadcast and shows the owning tabs fragment's shutdown tip
 * exactly when the number is disabled.
 */
package com.ct.client.xiaohao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;

class DataChangedReceiver extends BroadcastReceiver {
	
	final XiaohaoTabsFragment fragment;
	
	DataChangedReceiver(XiaohaoTabsFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public
	void onReceive(Context context, Intent intent) {
		
		// Null intents and any other action are ignored.
		if(null!=intent && "$notify.xiaohao.data.has.changed".equals(intent.getAction())) {
			
			fragment.setTipVisible(!MyApplication.xiaohaoModel.info.enabled);
		}
	}
}
