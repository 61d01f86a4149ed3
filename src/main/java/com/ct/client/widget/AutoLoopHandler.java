package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

/**
 * A {@link Handler} that updates the current position of an {@link AutoLoopViewPager}
 */
class AutoLoopHandler extends Handler {

    /**
     * A reference to the {@link AutoLoopViewPager} that can be updated.
     */
    final AutoLoopViewPager pager;

    /**
     * Creates a new {@link AutoLoopHandler} object.
     * @param pager
     *     A reference to the {@link AutoLoopViewPager} that can be updated.
     */
    AutoLoopHandler(final AutoLoopViewPager pager) {
        this.pager = pager;
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // Move to the next page and schedule the next move in five seconds.
                pager.viewPager.setCurrentItem(pager.currentPosition + 1);
                // The message is obtained before pending what-0 messages are removed, so at most
                // one is queued. The next move comes 5000 ms after this one.
                final Message nm = pager.handler.obtainMessage(0);
                pager.handler.removeMessages(0);
                pager.handler.sendMessageDelayed(nm, 5000L);
                break;
            default:
                break;
        }
    }

}
