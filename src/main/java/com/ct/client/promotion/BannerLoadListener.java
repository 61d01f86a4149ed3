/*
 * Result callback for the banner query: non-null success data goes to showBanners, and failures
 * are ignored.
 */
package com.ct.client.promotion;

import com.ct.client.communication.task.ResultCallback;

class BannerLoadListener implements ResultCallback{
	final PromotionHomeFragment fragment;
	BannerLoadListener(PromotionHomeFragment f){
		fragment = f;
	}
	@Override
	public void onSuccess(Object data) {
		if(data != null){
			fragment.showBanners(data);
		}
	}
	@Override
	public void onFailure(Object data) {}
}
