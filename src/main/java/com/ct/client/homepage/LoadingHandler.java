/*
 * Counts incoming messages. When the count reaches the number of items, it resets to zero,
 * reinitialises the item data with the load handler and submits a new LoadingThread for each item.
 * With five items, every fifth message starts a new load round.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

class LoadingHandler extends Handler {
    final HomeUsageView circles;
    int count = 0;

    LoadingHandler(HomeUsageView circles) {
        this.circles = circles;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        count ++;
        Logger.d("startLoadingHandler " + count + "; msg=" + msg.what);

        if(count >= circles.items.length) {
            count = 0;
            circles.itemData.init(circles.loadHandler);
            for(int i = 0; i < circles.items.length; i ++) {
                circles.loadingThreads[i] = circles.new LoadingThread(i);
                circles.executor.submit(circles.loadingThreads[i]);
                Logger.d("startLoadingHandler new start");
            }
        }
    }
}
