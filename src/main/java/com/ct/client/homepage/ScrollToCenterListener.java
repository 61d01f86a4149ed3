/*
 * Runs once after the first layout. It scrolls the first page to half of the circle's centre X and
 * sets the circle progress to the same offset, so the drawing matches the scroll position.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class ScrollToCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyHomeCircles owner;

    ScrollToCenterListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.firstPageScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.firstPageScroll.scrollTo((int)(owner.circleView.centerX / 2.0F), 0);
        owner.circleView.setProgress((int)(owner.circleView.centerX / 2.0F));
    }
}
