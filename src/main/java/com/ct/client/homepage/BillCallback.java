/*
 * Fills home-circle slot 1 from a bill-info response plus strings cached in commManager, then
 * posts to the shared handler with what 2 and arg1 0. The slots array is static on
 * HomeCirclesManager, so these writes are seen through every instance and sit beside the slots
 * that the other callbacks fill. A failure changes no slot field and only posts arg1 -1.
 */
package com.ct.client.homepage;

import android.os.Message;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.HgoBillInfoResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

/**
 * Update main circles view.
 */
class BillCallback implements ResultCallback {
	final HomeCirclesManager homeData;

	BillCallback(HomeCirclesManager hc) {
		homeData = hc;
	}

	@Override
	public void onSuccess(Object response) {
		// Fills slot 1. value and detail come from the cached totalBalance and sumCharge in
		// commManager, not from rsp. rsp only supplies titles, ad items and the link.
		HgoBillInfoResponse rsp = (HgoBillInfoResponse) response;
		
		HomeCirclesManager.slots[1].value = StringUtils
				.isEmpty(MyApplication.commManager.totalBalance) ? "-"
				: MyApplication.commManager.totalBalance;
		HomeCirclesManager.slots[1].title = "话费余额";
		HomeCirclesManager.slots[1].unit = "元";
		// amount is fixed at 1.0, as for the points slot.
		HomeCirclesManager.slots[1].amount = 1.0;
		String totalBalanceStr = rsp.totalBalance;
		if(null != totalBalanceStr && totalBalanceStr.contains("-")){
		}
		HomeCirclesManager.slots[1].statusTitle = rsp.adConfig.mainTitle;
		HomeCirclesManager.slots[1].statusDesc = rsp.adConfig.subTitle;
		HomeCirclesManager.slots[1].detail = StringUtils.isEmpty(MyApplication.commManager.sumCharge) ? "-" : MyApplication.commManager.sumCharge;
		// Appends to tabItems without clearing it, so each successful call adds this response's
		// ads after any already there.
		for (AdItem item : rsp.adConfig.adItemList) {
			LinkShortcutItem it = new LinkShortcutItem(homeData.context,"", item.getOrder(),
					item.getDetail(), item.getIconUrl(), item.getTitle(),
					item.getLinkType(), item.getLink(),-1);
			HomeCirclesManager.slots[1].tabItems.add(it);
		}
		HomeCirclesManager.slots[1].link = rsp.link;
		HomeCirclesManager.slots[1].linkType = rsp.linkType;

		// With no handler the slot is still updated, but nothing is told to redraw.
		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
			msg.what = 2;
			msg.arg1 = 0;
			homeData.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(Object response) {
		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
			msg.what = 2;
			msg.arg1 = -1;
			homeData.handler.sendMessage(msg);
		}
	}
}
