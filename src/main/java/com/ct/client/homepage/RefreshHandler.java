/*
 * Handler for HomeCircleView. Messages 1, 2, 4, 5 and 6 each request a redraw, 7 runs the
 * CompletionListener carried in obj, and 8 makes the item in arg1 the pressed one. Other codes are
 * ignored.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final HomeCircleView owner;

	RefreshHandler(HomeCircleView owner2) {
		this.owner = owner2;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			owner.postInvalidate();
			break;
		case 2:
			owner.postInvalidate();
			break;
		case 1:
			owner.postInvalidate();
			break;
		case 7:
			if (msg.obj != null) {
				((HomeCircleView.CompletionListener) msg.obj).onFinished();
			}
			break;
		case 8:
			// arg1 must be a valid index into items, because it is used as one below.
			int index = msg.arg1;
			if (owner.changeListener != null) {
				owner.changeListener.onItemChanged(index);
			}
			// pressedIndex is set only after the change listener is told, and that item is flagged
			// to refresh.
			owner.pressedIndex = index;
			owner.items[owner.pressedIndex].needsRefresh = true;
			break;
		case 4:
			owner.postInvalidate();
			break;
		case 5:
			owner.postInvalidate();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
