/*
 * On every scroll state change, passes the scroll offset to the circle view's progress, whatever
 * the state type is, so the circles follow the scroll.
 */
package com.ct.client.homepage;

import com.ct.client.widget.ScrollListenerHorizontalScrollView;

class HomeCirclesScrollListener implements ScrollListenerHorizontalScrollView.OnScrollStateListener {
    final MyHomeCircles owner;

    HomeCirclesScrollListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(ScrollListenerHorizontalScrollView.ScrollState scrollType, int scroll) {
        owner.circleView.setProgress(scroll);
    }
}
