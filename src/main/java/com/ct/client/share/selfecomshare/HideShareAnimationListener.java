/*
 * Runs the second stage of the share widget's hide sequence. When the first animation ends, it
 * hides one view and then shrinks the other while moving it to the slide start point held on
 * SharePopup. The scale and the translation run together for SharePopup.hideDuration, and a
 * HideAnimationEndListener is attached to that combined set.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class HideShareAnimationListener implements Animation.AnimationListener {

    final View view;
    final SharePopup controller;
    final View animatedView;

    HideShareAnimationListener(SharePopup sharePopup, View view, View view2) {
        this.controller = sharePopup;
        this.view = view;
        this.animatedView = view2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The first view is hidden before the second stage starts, so only animatedView is seen
        // shrinking and moving.
        view.setVisibility(View.INVISIBLE);
        //控制件的位移
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, controller.slideStartX,
                Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, controller.slideStartY);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//设置重复次数
        translateAnimation.setFillAfter(true);

        //控制件大小改变
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, controller.scaleFactor, 1.0F, controller.scaleFactor,
                Animation.RELATIVE_TO_SELF, 0.45F, Animation.ABSOLUTE, 0.0F);
        // Scales from 1 to controller.scaleFactor, pivoting at 45% of the view's own width and
        // at y = 0.
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);

        //控制件的变化混合
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        // Setting the duration on the set applies it to both children, so their own durations do
        // not matter.
        animationSet.setDuration(controller.hideDuration);
        // Both child animations run together for controller.hideDuration.
        animatedView.startAnimation(animationSet);
        animationSet.setAnimationListener(new HideAnimationEndListener(this));
    }
}
