/*
 * Posted to the indicator container, it creates one image per page indicator, adds it to the
 * container and stores it on the indicator.
 */
package com.ct.client.promotion;

import android.widget.ImageView;

import com.ct.client.common.util.DensityUtil;

class IndicatorBuilder implements Runnable{
	final PromotionHomeFragment fragment;
	
	IndicatorBuilder(PromotionHomeFragment f){
		fragment = f;
	}
	@Override
	public void run(){
		for(int i=0;i<fragment.indicators.length;i++){
			ImageView ii = new ImageView(fragment.getActivity());
			ii.setPadding(DensityUtil.dip2px(fragment.getActivity(),8.0F), 0, 0, 0);
			// Passing -1 matches no position, so only the first indicator starts selected.
			ii.setImageResource(fragment.indicators[i].getIconRes(i == 0 ? i : -1));
			fragment.indicators[i].imageView = ii;
			fragment.indicatorContainer.addView(ii);
		}
	}
}
