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
		// Only what 100 with arg1 0 acts. Each slot with a link replaces its item's icon and
		// title, and the rest keep the fixed ones. One invalidate covers all five.
		switch (msg.what) {
			case 100:
				if(msg.arg1==0){
					if(HomeCirclesManager.slots[0].hasLink) {
						owner.items[0].setIconAndTitle(HomeCirclesManager.slots[0].icon, HomeCirclesManager.slots[0].title);
					}
					if(HomeCirclesManager.slots[2].hasLink) {
						owner.items[2].setIconAndTitle(HomeCirclesManager.slots[2].icon, HomeCirclesManager.slots[2].title);
					}
					if(HomeCirclesManager.slots[1].hasLink) {
						owner.items[1].setIconAndTitle(HomeCirclesManager.slots[1].icon, HomeCirclesManager.slots[1].title);
					}
					if(HomeCirclesManager.slots[3].hasLink) {
						owner.items[3].setIconAndTitle(HomeCirclesManager.slots[3].icon, HomeCirclesManager.slots[3].title);
					}
					if(HomeCirclesManager.slots[4].hasLink) {
						owner.items[4].setIconAndTitle(HomeCirclesManager.slots[4].icon, HomeCirclesManager.slots[4].title);
					}

					owner.postInvalidate();
				}
				break;
		}
	}
}
