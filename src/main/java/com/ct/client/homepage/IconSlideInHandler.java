/*
 * Slides one tab icon toward the screen's left edge while fading it out, choosing the icon by
 * msg.what. Its SlideEndListener counts the completed slides.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;

class IconSlideInHandler extends Handler {
    final FaviroteIcon2Activity.TabFlashController holder;
    IconSlideInHandler(FaviroteIcon2Activity.TabFlashController holder)
    {
        this.holder=holder;
    }
    @Override
    public void dispatchMessage(Message msg) {
        float f = holder.activity.context.getResources().getDimension(R.dimen.home_icon_w);
        // Distance is half the screen width, minus a 10 dp margin, half an icon width and one
        // pixel. Example: width 1080, a 30 px margin and a 150 px icon give 540 - 30 - 75 - 1 =
        // 434.
        float dis = DeviceInfo.width / 2
                - DensityUtil.dpToPx(holder.activity.context, 10.0f) - f
                / 2 - 1;
        // Both parts last 400 ms and keep their end state, so the icon stays moved and invisible
        // until its animation is cleared. Only the translation reports its end.
        AnimationSet set = new AnimationSet(true);
        Animation an = new TranslateAnimation(0, -dis, 0, 0);
        an.setDuration(400);
        an.setInterpolator(new AccelerateDecelerateInterpolator());
        an.setFillAfter(true);
        an.setAnimationListener(new SlideEndListener(this));
        Animation aa = new AlphaAnimation(1f, 0.0f);
        aa.setDuration(400);
        aa.setFillAfter(true);
        set.addAnimation(an);
        set.addAnimation(aa);
        set.setFillAfter(true);
        holder.activity.tabIcons[msg.what].startAnimation(set);
        super.dispatchMessage(msg);
    }
}
