/*
 * Counts finished icon slide animations and, once every icon in iconArray has ended, swaps the
 * icon strip for the function pager. It hides the strip, clears the icon animations, shows the
 * back button and pager, opens the group at holder.index and makes the icons clickable again. The
 * count lives on the shared holder, so every icon's listener adds to one total.
 */
package com.ct.client;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements android.view.animation.Animation.AnimationListener
{

	final AnimationHandler animationHandler;

	AnimationEndListener(AnimationHandler animationHandler)
	{
		this.animationHandler = animationHandler;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{

		animationHandler.holder.count++;
		// Example: with 4 icons, only the fourth end runs this block.
		if (animationHandler.holder.count == animationHandler.holder.activity.iconArray.length)
		{

			// 隐藏整个左上部图标
			animationHandler.holder.activity.fixedIconsLayout.setVisibility(View.INVISIBLE);
			// 清理动画
			for (int index = 0; index < animationHandler.holder.activity.iconArray.length; index++)
			{
				// Clearing removes the kept end position; the strip is already hidden, so the
				// icons are not seen jumping back.
				animationHandler.holder.activity.iconArray[index].clearAnimation();
			}
			// 显示返回按钮
			animationHandler.holder.activity.backButton.setVisibility(View.VISIBLE);
			// 显示功能页面
			animationHandler.holder.activity.funPager.setVisibility(View.VISIBLE);
			// 显示该功能所在的界面
			animationHandler.holder.activity.showGroup(animationHandler.holder.index);

			for (int idx = 0; idx < animationHandler.holder.activity.iconArray.length; idx++)
			{
				animationHandler.holder.activity.iconArray[idx].setClickable(true);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
