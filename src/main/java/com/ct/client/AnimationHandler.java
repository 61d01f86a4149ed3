/*
 * Runs one icon's exit animation per message, with msg.what as the index into iconArray. The icon
 * slides left while fading out over 400 ms and keeps its end state. Each slide carries an
 * AnimationEndListener, which gathers the ends on the shared holder.
 */
package com.ct.client;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ct.client.common.Toolkits;

/**
 * Handler，用于定义左上部图标的单个动画
 * 
 * 
 */
class AnimationHandler extends Handler
{

	final FaviroteIcon2Activity.FlashIconsController holder;

	AnimationHandler(FaviroteIcon2Activity.FlashIconsController holder)
	{
		this.holder = holder;
	}

	@Override
	public void dispatchMessage(final Message msg)
	{
		float iconWidth = holder.activity.context.getResources().getDimension(R.dimen.home_icon_w);

		// The leftward shift is half the screen width minus a 10dp margin, half an icon width and
		// one pixel; e.g. width 720, 10dp = 20px and icon 80 give -(360 - 20 - 40 - 1) = -299.
		float translationX = -(holder.activity.screenInfo.screenWidth / 2
				- Toolkits.dipToPx(holder.activity.context, 10.0F) - (iconWidth / 2)
				- 1);
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0F,
				translationX, 0.0F, 0.0F);
		translateAnimation.setDuration(400);
		translateAnimation
				.setInterpolator(new AccelerateDecelerateInterpolator());
		translateAnimation.setFillAfter(true);
		// The listener sits on the translate only, so each icon reports its end once.
		translateAnimation.setAnimationListener(new AnimationEndListener(this));

		AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
		anim.setDuration(400);
		anim.setFillAfter(true);

		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(anim);
		animationSet.setFillAfter(true);

		holder.activity.iconArray[msg.what].startAnimation(animationSet);

		// Super still routes the message on to handleMessage and any callback.
		super.dispatchMessage(msg);
	}
}
