/*
 * Once the given small item has been laid out, removes itself and starts a new fade-in over the
 * owner's current items, replacing the earlier animator. Waiting for layout means the items
 * already have their sizes when the fade begins.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

import com.ct.client.widget.WidgetHomeCirclesSmallItem;

class SmallItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyHomeCircles owner;
    final WidgetHomeCirclesSmallItem item;

    SmallItemLayoutListener(MyHomeCircles owner, WidgetHomeCirclesSmallItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onGlobalLayout() {
        item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.fadeInAnimator = new FadeInAnimator(owner.currentItems);
        owner.fadeInAnimator.start();
    }
}
