/*
 * Once the first page is laid out, restores its horizontal scroll to the circle view's stored
 * progress. It then removes itself, so later layouts leave the scroll alone.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class ScrollToSavedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyHomeCircles owner;

    ScrollToSavedListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.firstPageScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.firstPageScroll.scrollTo(owner.circleView.progress, 0);
    }
}
