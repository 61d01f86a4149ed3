/*
 * Status listener for the banner query that passes any non-null data on to the fragment's
 * showBanners.
 */
package com.ct.client.promotion;

import com.ct.client.communication.task.DataCallback;

class BannerLoadCallback implements DataCallback{
	final PromotionHomeFragment fragment;
	BannerLoadCallback(PromotionHomeFragment f){
		fragment = f;
	}
	@Override
	public void onReceive(Object data){
		if(data != null){
			fragment.showBanners(data);
		}
	}
}
