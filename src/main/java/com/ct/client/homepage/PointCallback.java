/*
 * Fills home-circle slot 4 from a points response, with status texts from adConfig, current and
 * expiring points as value and detail, and ad tab items, then posts what 4 to the shared handler
 * with arg1 0 on success or -1 on failure.
 */
package com.ct.client.homepage;

import android.os.Message;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.HgoPtInfoResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

/**
 * Update main circles view.
 */
class PointCallback implements ResultCallback {
	final HomeCirclesManager homeData;

	PointCallback(HomeCirclesManager hc) {
		homeData = hc;
	}

	@Override
	public void onSuccess(Object response) {
		HgoPtInfoResponse rsp = (HgoPtInfoResponse) response;

		HomeCirclesManager.slots[4].statusTitle = rsp.adConfig.mainTitle;
		HomeCirclesManager.slots[4].statusDesc = rsp.adConfig.subTitle;
		HomeCirclesManager.slots[4].value = StringUtils
				.isEmpty(rsp.currentPoint) ? "-"
				: rsp.currentPoint;
		HomeCirclesManager.slots[4].detail = StringUtils
				.isEmpty(rsp.expirePoint) ? "-"
				: rsp.expirePoint;
		// amount is fixed at 1.0 rather than derived from a ratio as in the other slots. value and
		// detail fall back to "-" when empty.
		HomeCirclesManager.slots[4].amount = 1.0;
		HomeCirclesManager.slots[4].title = "积分";
		HomeCirclesManager.slots[4].unit = "分";
		// Unlike the other slot callbacks, tabItems is cleared first, so slot 4 holds only this
		// response's ads; an empty adItemList leaves it empty.
		HomeCirclesManager.slots[4].tabItems.clear();
		for (AdItem item : rsp.adConfig.adItemList) {
			LinkShortcutItem it = new LinkShortcutItem(homeData.context, "",item .getOrder(),
					item.getDetail(), item.getIconUrl(), item.getTitle(),
					item.getLinkType(), item.getLink(),-1);
			HomeCirclesManager.slots[4].tabItems.add(it);
		}
		// link and linkType are overwritten as given, even when the response holds null.
		HomeCirclesManager.slots[4].link = rsp.link;
		HomeCirclesManager.slots[4].linkType = rsp.linkType;

		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
			msg.what = 4;
			msg.arg1 = 0;
			homeData.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(Object response) {
		if (response != null) {
			HgoPtInfoResponse rsp = (HgoPtInfoResponse) response;
		}

		// Failure keeps the slot's earlier contents and only signals arg1 -1.
		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
			msg.what = 4;
			msg.arg1 = -1;
			homeData.handler.sendMessage(msg);
		}
	}
}
