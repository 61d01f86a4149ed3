/*
 * Does usage-view work on the handler's thread. Codes 1, 2, 4, 5 and 6 each ask for a redraw. Code
 * 7 runs the LoadCallback carried in msg.obj. Code 8 reports the item in arg1 as closed, then
 * makes it the selected item and marks it ready. Every message is also passed to the base handler
 * afterwards.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {
    final HomeUsageView circles;

    InvalidateHandler(HomeUsageView circles) {
        this.circles = circles;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                circles.postInvalidate();
                break;

            case 2:
                circles.postInvalidate();
                break;

            case 4:
                circles.postInvalidate();
                break;

            case 5:
                circles.postInvalidate();
                break;

            case 6:
                circles.postInvalidate();
                break;
            case 7:
                // A null obj is skipped; any other object has to be a LoadCallback or the cast
                // throws.
                if(msg.obj != null) {
                    ((HomeUsageView.LoadCallback)msg.obj).onFinished();
                }
                break;
            case 8:
                int index = msg.arg1;
                if(circles.listener != null) {
                    circles.listener.onItemClosed(index);
                }
                // The listener runs before selectedIndex and the ready flag change. arg1 must
                // be a valid item index.
                circles.selectedIndex = index;
                circles.items[circles.selectedIndex].ready = true;
                break;
        }
        super.handleMessage(msg);
    }
}
