/*
 * Handles the system menu query result. It sorts the first-level config items, and each item's
 * second-level list, by showSort. It then picks FLOW or MENU as the navigator target and announces
 * readiness by local broadcast.
 */
package com.ct.client.promotion;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QuerySystemMenuResponse;
import com.ct.client.communication.task.ResultCallback;

import java.util.Collections;

class MenuConfigCallback implements ResultCallback{
	final PromotionNavigator navigator;
	
	MenuConfigCallback(PromotionNavigator n){
		navigator = n;
	}
	
	@Override
	public void onSuccess(Object data) {
		if(data != null){
			QuerySystemMenuResponse sysMenuResp = (QuerySystemMenuResponse) data;
			PromotionGalleryFragment.firstConfigItems = sysMenuResp.getFirstConfig();
			Collections.sort(PromotionGalleryFragment.firstConfigItems, navigator.new FirstConfigSortComparator());
			int firsts = PromotionGalleryFragment.firstConfigItems.size();
			// FLOW when there is a single first-level item or none has more than one second-level item
			boolean noSnd = true;
			// Example: three first-level items with 1, 0 and 2 second-level entries give MENU,
			// while one item with five entries gives FLOW.
			if(firsts == 1){
				for(int i =0;i<firsts;i++){
					navigator.sortSndConfig(i);
				}
			}else{
				for(int i =0;i<firsts;i++){
					navigator.sortSndConfig(i);
					if(PromotionGalleryFragment.firstConfigItems.get(i).sndConfig.size() > 1){
						noSnd = false;
					}
				}
			}
			
			navigator.target = noSnd ? PromotionNavigator.PromotionTarget.FLOW : PromotionNavigator.PromotionTarget.MENU ;
			Logger.debug("ctcdev", "-->menuType: " + navigator.target);
			
			// This goes through LocalBroadcastManager, so receivers must register there, whereas
			// AdListCallback broadcasts through the context itself.
			LocalBroadcastManager.getInstance(PromotionNavigator.appContext).sendBroadcast(new Intent("ACTION_QUERYSYSTEMMENU_READY"));
		}else{
			navigator.resetMenuType();
		}
	}
	
	@Override
	public void onFailure(Object data) {		
		navigator.resetMenuType();
	}	
}
