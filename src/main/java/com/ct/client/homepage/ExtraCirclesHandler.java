/*
 * Applies server-provided circle content to the view once loading finishes. For each
 * HomeCirclesManager slot that has an image, it copies that slot's icon and title into the item at
 * the same index, then redraws.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class ExtraCirclesHandler extends Handler {
	ExtraCustomerCirclesView owner;
	ExtraCirclesHandler(ExtraCustomerCirclesView parent)
	{
		this.owner=parent;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100:
				// Only message 100 with arg1 0 is handled. Slots without an image keep the item's
				// default icon and title.
				if(msg.arg1==0){
					if(HomeCirclesManager.slots[0].hasImage) {
						owner.items[0].setIconAndTitle(HomeCirclesManager.slots[0].iconBitmap, HomeCirclesManager.slots[0].title);
					}
					if(HomeCirclesManager.slots[2].hasImage) {
						owner.items[2].setIconAndTitle(HomeCirclesManager.slots[2].iconBitmap, HomeCirclesManager.slots[2].title);
					}
					if(HomeCirclesManager.slots[1].hasImage) {
						owner.items[1].setIconAndTitle(HomeCirclesManager.slots[1].iconBitmap, HomeCirclesManager.slots[1].title);
					}
					if(HomeCirclesManager.slots[3].hasImage) {
						owner.items[3].setIconAndTitle(HomeCirclesManager.slots[3].iconBitmap, HomeCirclesManager.slots[3].title);
					}
					if(HomeCirclesManager.slots[4].hasImage) {
						owner.items[4].setIconAndTitle(HomeCirclesManager.slots[4].iconBitmap, HomeCirclesManager.slots[4].title);
					}

					owner.postInvalidate();
				}
				break;
		}
	}
}
