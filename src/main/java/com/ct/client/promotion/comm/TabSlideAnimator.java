/*
 * Slides a tab indicator between equal-width tab slots with a 500 ms translate animation. It keeps
 * the current index so each move starts where the last one ended, and fillAfter holds the
 * indicator at its final position.
 */
package com.ct.client.promotion.comm;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * <pre>
 *    页卡指示条的滑动动画
 * </pre>
 */
public class TabSlideAnimator{
	private View indicator;//动画图片
	private int currentIndex = 0;//当前页卡编号
	private int spacing = 1;//页卡间隔
	private int screenWidth = 0;
	private int itemWidth = 0;
	private Animation.AnimationListener listener;

	public TabSlideAnimator(){
		
	}
	
	/**
	 * Each slot is the screen width divided by count in whole pixels, so count must not be zero.
	 */
	public TabSlideAnimator(Context context, View indicator,int count) {
		this.indicator = indicator;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.itemWidth = this.screenWidth / count;
	}

	/**移动动画
	 * @param tabIndex
	 */
	public void moveTo(int tabIndex){
		// Each index step moves by the slot width plus spacing. For example, a 1080 px screen with
		// 3 tabs gives 360 px slots, so moving from tab 0 to tab 2 animates from 0 to 722.
		int originLeftMargin = currentIndex*(itemWidth + spacing);
		int targetLeftMargin = 0;
		// Both branches work out to tabIndex*(itemWidth+spacing) as the target.
		if(tabIndex > currentIndex)
		{
			 int length =(tabIndex - currentIndex)*(itemWidth + spacing);
			 targetLeftMargin  = originLeftMargin + length; 
		}else{
			int length =  (currentIndex - tabIndex)*(itemWidth + spacing);
			targetLeftMargin = originLeftMargin - length;
		}
		//将此时的View设置到目的地址去
		currentIndex = tabIndex;
		TranslateAnimation animation = new TranslateAnimation(originLeftMargin,targetLeftMargin,0,0);
		animation.setAnimationListener(this.listener);
		animation.setDuration(500);
		animation.setFillAfter(true);
		this.indicator.startAnimation(animation);
	}
	
	public void setAnimationListener(Animation.AnimationListener listener){
		this.listener = listener;
	}
}
