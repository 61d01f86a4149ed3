/*
 * Broadcast receiver for the phone shop fragment that handles two actions. A favourite
 * cancellation clears all marks or the selected ones and then refreshes the grid. A change in the
 * fragment's hidden state pauses or resumes the banner auto-loop. A null intent is ignored.
 */
package com.ct.client.promotion.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ct.client.common.Logger;

class PhoneReceiver extends BroadcastReceiver {
	
	final PhoneShopFragment fragment;
	
	PhoneReceiver(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("Lew", "广播接收");
		String action;
		Bundle b;
		if (intent != null) {
			action = intent.getAction();
			b = intent.getExtras();
		}
		else return;
		if ("FAVORITE_PHONES_CANCEL$".equals(action)) { // 取消收藏
			
			// An empty list has no marks to clear, so the broadcast is dropped before it reaches
			// the adapter.
			if (fragment.phoneList.size() == 0) return;
			// The id array is stored under the action string itself as its extra key.
			String[] markIds = intent.getStringArrayExtra(action);
			// A true "_ALL" extra empties the list and reloads it from scratch; false or absent
			// clears only the given ids.
			if (intent.hasExtra(action + "_ALL")) {
				if (intent.getBooleanExtra(action + "_ALL", false)) {// 取消全部收藏
					fragment.phoneList.clear();
					fragment.loadPhones();
				}
				else fragment.clearMarkIds(markIds); // 取消单条收藏
			}
			else fragment.clearMarkIds(markIds); // 未指定为全部收藏，执行已选条目批量操作
			fragment.adapter.notifyDataSetChanged();
		} // end FAVORITE_PHONES_CANCEL$
		else if ("ACTION_PHONEFRAGMENT_ONHIDDENCHANGED".equals(action)) {	//手机商店页面发生变化
			Logger.debug("Lew", "当前界面是phonefragment");
			// Without extras the banner state is left unchanged; hidden false resumes the
			// auto-loop and hidden true pauses it.
			if (b == null)Logger.debug("Lew", "bundle==null");
			else if(b.getBoolean("hidden")==false)
				fragment.bannerPager.resumeAutoLoop();
			else{
				Logger.debug("Lew", "停止播放phonefragment");
				fragment.bannerPager.pauseAutoLoop();}
			
		}
	}

}
