/*
 * Counts finished icon slides in holder.sweepStep. Once the count equals the number of tab icons,
 * it hides the fixed icons and clears their held animations. It then shows the back button and the
 * function pager, opens the selected page and makes the icons clickable again.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

class SlideEndListener implements Animation.AnimationListener {
    final IconSlideInHandler parent;
    SlideEndListener(IconSlideInHandler _parent)
    {
        parent=_parent;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // sweepStep is not reset here, so a later sweep reaches the threshold only if it is reset
        // elsewhere first.
        parent.holder.sweepStep++;
        if(parent.holder.sweepStep==parent.holder.activity.tabIcons.length)
        {
            parent.holder.activity.fixedIconsLayout.setVisibility(View.INVISIBLE);
            for(int i=0;i<parent.holder.activity.tabIcons.length;i++)
            {
                // Clearing removes the held slide and fade, so the icons show again in their
                // laid-out positions.
                parent.holder.activity.tabIcons[i].clearAnimation();
            }
            parent.holder.activity.backButton.setVisibility(View.VISIBLE);
            parent.holder.activity.functionPager.setVisibility(View.VISIBLE);
            parent.holder.activity.showFunctionPage(parent.holder.selectedIndex);
            for(int i=0;i<parent.holder.activity.tabIcons.length;i++)
            {
                parent.holder.activity.tabIcons[i].setClickable(true);
            }
        }
    }
}
