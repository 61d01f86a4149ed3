/*
 * Forwards each circle-view event to MyHomeCircles' innerStateListener when one is set. Finishing
 * all items also posts message 1 to the day counter, and showing more posts message 2. These
 * messages are posted even when no listener is set.
 */
package com.ct.client.homepage;

class CircleEventListener implements HomeCircleView.HomeCircleListener {

    final MyHomeCircles owner;

    CircleEventListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    public void onItemDone(int position) {
        if (this.owner.innerStateListener != null)
            this.owner.innerStateListener.onItemDone(position);
    }

    public void onDone() {
        if (this.owner.innerStateListener != null)
            this.owner.innerStateListener.onDone();
        owner.dayCounter.postMessage(1);
    }

    public void onShowMore() {
        if (this.owner.innerStateListener != null)
            this.owner.innerStateListener.onShowMore();
        owner.dayCounter.postMessage(2);
    }

    public void onShowLess() {
        if (this.owner.innerStateListener != null)
            this.owner.innerStateListener.onShowLess();
    }
}
