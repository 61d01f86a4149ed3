/*
 * Fills home-circle slots 0, 2 and 3 from one combined response, one block per slot: status texts,
 * value, detail, a fill ratio in amount, ad tab items, and link. Ratios come from parsing numeric
 * strings, with -1 or 0 written when parsing fails. The location ratios of slots 0 and 3 are
 * updated only when commManager reports a location. An optional extra item replaces the static
 * commonLink, and the shared handler then gets what 0 with arg1 0, or arg1 -1 from onFailure.
 */
package com.ct.client.homepage;

import android.os.Message;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.HgoYyLlDxResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.response.model.HgoYyLlDxFzItem;
import com.ct.client.communication.response.model.PkgDataFlowInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

/**
 * Update main circles view.
 */
class HomeYyCallback implements ResultCallback {
	final HomeCirclesManager homeData;

	HomeYyCallback(HomeCirclesManager hc) {
		homeData = hc;
	}

	@Override
	public void onSuccess(Object response) {
		// hgoYyInfo, hgoDxInfo, hgoLlInfo and their adConfig and totalInfo are read outside any
		// try, so all must be present.
		HgoYyLlDxResponse rsp = (HgoYyLlDxResponse) response;
		HomeCirclesManager.slots[0].statusTitle = rsp.hgoYyInfo.adConfig.mainTitle;
		HomeCirclesManager.slots[0].statusDesc = rsp.hgoYyInfo.adConfig.subTitle;
		// The three ratios are written only while the location is valid. Otherwise localValue,
		// provinceValue and nationalValue keep whatever an earlier call left.
		if (MyApplication.commManager.hasLocation()) {
			try {
				// accAmount is the denominator and balanceAmount the numerator, as in the slot
				// amounts further down.
				double total = Double
						.parseDouble(rsp.hgoYyInfo.localInfo.accAmount);
				double balance = Double
						.parseDouble(rsp.hgoYyInfo.localInfo.balanceAmount);
				// A total of zero or less gives -1 instead of dividing; balance 40 over total 100
				// gives 0.4.
				HomeCirclesManager.slots[0].localValue = total <= 0 ? -1 : balance
						/ total;
			} catch (Exception e) {
				// A missing sub-info or unparsable text also gives -1, for this ratio only; the
				// other two are tried independently.
				HomeCirclesManager.slots[0].localValue = -1;
			}
			try {
				double total = Double
						.parseDouble(rsp.hgoYyInfo.provinceInfo.accAmount);
				double balance = Double
						.parseDouble(rsp.hgoYyInfo.provinceInfo.balanceAmount);
				HomeCirclesManager.slots[0].provinceValue = total <= 0 ? -1 : balance
						/ total;
            } catch (Exception e) {
                HomeCirclesManager.slots[0].provinceValue = -1;
            }
            try {
                double total = Double.parseDouble(rsp.hgoYyInfo.nationalInfo.accAmount);
                double balance = Double.parseDouble(rsp.hgoYyInfo.nationalInfo.balanceAmount);
                HomeCirclesManager.slots[0].nationalValue = total <= 0 ? -1 : balance / total;
            } catch (Exception e) {
                HomeCirclesManager.slots[0].nationalValue = -1;
            }
		}
		// value must be set before the parse below, which reads it back as the base amount.
		HomeCirclesManager.slots[0].value = rsp.hgoYyInfo.totalInfo.accAmount;
		// detail shows the raw yyBalance text, or "-" when it is empty.
		HomeCirclesManager.slots[0].detail = StringUtils
				.isEmpty(MyApplication.commManager.yyBalance) ? "-"
				: MyApplication.commManager.yyBalance;
		// Any parse failure leaves yyTotal at 0, so amount falls back to 0. With yyBalance "30" and
		// accAmount "120", amount is 0.25.
		double yyCurrent = 0, yyTotal = 0;
		try {
			// A null yyBalance makes parseDouble throw a NullPointerException, which is caught
			// here too.
			yyCurrent = Double.parseDouble(MyApplication.commManager.yyBalance);
			yyTotal = Double.parseDouble(HomeCirclesManager.slots[0].value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The ratio is not clamped, so a balance above the total gives an amount above 1.
		HomeCirclesManager.slots[0].amount = yyTotal == 0 ? 0 : yyCurrent / yyTotal;
		HomeCirclesManager.slots[0].title = "剩余语音";
		HomeCirclesManager.slots[0].unit = "分钟";
		// Appends only; entries already in tabItems stay.
		for (AdItem item : rsp.hgoYyInfo.adConfig.adItemList) {
			// Each ad becomes a LinkShortcutItem with an empty first argument and -1 last, unlike
			// the fragment's listeners, which pass item.getNews().
			LinkShortcutItem it = new LinkShortcutItem(homeData.context,"", item
					.getOrder(), item.getDetail(), item.getIconUrl(), item
					.getTitle(), item.getLinkType(), item.getLink(),-1);
			HomeCirclesManager.slots[0].tabItems.add(it);
		}
		// link and linkType come from the sub-info, not from the top-level response.
		HomeCirclesManager.slots[0].link = rsp.hgoYyInfo.link;
		HomeCirclesManager.slots[0].linkType = rsp.hgoYyInfo.linkType;

		// Slot 2 follows slot 0 but has no location block, so its localValue, provinceValue and
		// nationalValue are never written here.
		HomeCirclesManager.slots[2].statusTitle = rsp.hgoDxInfo.adConfig.mainTitle;
		HomeCirclesManager.slots[2].statusDesc = rsp.hgoDxInfo.adConfig.subTitle;
		// Raw accAmount text, which is parsed back as dxTotal below.
		HomeCirclesManager.slots[2].value = rsp.hgoDxInfo.totalInfo.accAmount;
		HomeCirclesManager.slots[2].detail = StringUtils
				.isEmpty(MyApplication.commManager.dxBalance) ? "-"
				: MyApplication.commManager.dxBalance;
		// Same rule as slot 0: any parse failure leaves dxTotal at 0 and amount at 0.
		double dxCurrent = 0, dxTotal = 0;
		try {
			dxCurrent = Double.parseDouble(MyApplication.commManager.dxBalance);
			dxTotal = Double.parseDouble(HomeCirclesManager.slots[2].value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HomeCirclesManager.slots[2].amount = dxTotal == 0 ? 0 : dxCurrent / dxTotal;
		HomeCirclesManager.slots[2].title = "剩余短信";
		HomeCirclesManager.slots[2].unit = "条";

		for (AdItem item : rsp.hgoDxInfo.adConfig.adItemList) {
			LinkShortcutItem it = new LinkShortcutItem(homeData.context, "",item
					.getOrder(), item.getDetail(), item.getIconUrl(), item
					.getTitle(), item.getLinkType(), item.getLink(),-1);
			HomeCirclesManager.slots[2].tabItems.add(it);
		}
		HomeCirclesManager.slots[2].link = rsp.hgoDxInfo.link;
		HomeCirclesManager.slots[2].linkType = rsp.hgoDxInfo.linkType;

		HomeCirclesManager.slots[3].statusTitle = rsp.hgoLlInfo.adConfig.mainTitle;
		HomeCirclesManager.slots[3].statusDesc = rsp.hgoLlInfo.adConfig.subTitle;
		// Parsed before the location block but used after it. If llTotal fails, llCurrent is not
		// tried and both stay 0. If only llCurrent fails, amount becomes 0 while the total still
		// uses llTotal.
		double llTotal = 0, llCurrent = 0;
		try {
			llTotal = Double.parseDouble(rsp.hgoLlInfo.totalInfo.accAmount);
			llCurrent = Double
					.parseDouble(rsp.hgoLlInfo.totalInfo.balanceAmount);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Same per-ratio rule as slot 0: -1 for a total of zero or less or for any failure.
		if (MyApplication.commManager.hasLocation()) {
			try {
				double total = Double
						.parseDouble(rsp.hgoLlInfo.localInfo.accAmount);
				double balance = Double
						.parseDouble(rsp.hgoLlInfo.localInfo.balanceAmount);
				HomeCirclesManager.slots[3].localValue = total <= 0 ? -1 : balance
						/ total;
			} catch (Exception e) {
				HomeCirclesManager.slots[3].localValue = -1;
			}
			try {
				double total = Double
						.parseDouble(rsp.hgoLlInfo.provinceInfo.accAmount);
				double balance = Double
						.parseDouble(rsp.hgoLlInfo.provinceInfo.balanceAmount);
				HomeCirclesManager.slots[3].provinceValue = total <= 0 ? -1 : balance
						/ total;
			} catch (Exception e) {
				HomeCirclesManager.slots[3].provinceValue = -1;
			}
			try {
				double total = Double
						.parseDouble(rsp.hgoLlInfo.nationalInfo.accAmount);
				double balance = Double
						.parseDouble(rsp.hgoLlInfo.nationalInfo.balanceAmount);
				HomeCirclesManager.slots[3].nationalValue = total <= 0 ? -1 : balance
						/ total;
			} catch (Exception e) {
				HomeCirclesManager.slots[3].nationalValue = -1;
			}
		}
		// Here value and detail are a formatted value plus unit, not the raw strings used for
		// slots 0 and 2.
		PkgDataFlowInfo fi = DensityUtil.toFlowInfo(llTotal, DensityUtil.UNIT);
		PkgDataFlowInfo fb = DensityUtil.toBalanceFlowInfo(llCurrent, DensityUtil.UNIT);
		HomeCirclesManager.slots[3].value = StringUtils.format(fi.value) + fi.unit;
		HomeCirclesManager.slots[3].detail = StringUtils.format(fb.value) + fb.unit;
		// amount uses the raw parsed numbers, not the formatted text; llCurrent 1.5 over llTotal 6
		// gives 0.25.
		HomeCirclesManager.slots[3].amount = llTotal == 0 ? 0 : llCurrent / llTotal;
		HomeCirclesManager.slots[3].title = "剩余流量";
		// unit is a fixed "B" while value and detail already carry their own unit suffix.
		HomeCirclesManager.slots[3].unit = "B";
		for (AdItem item : rsp.hgoLlInfo.adConfig.adItemList) {
			LinkShortcutItem it = new LinkShortcutItem(homeData.context, "",item
					.getOrder(), item.getDetail(), item.getIconUrl(), item
					.getTitle(), item.getLinkType(), item.getLink(),-1);
			HomeCirclesManager.slots[3].tabItems.add(it);
		}
		HomeCirclesManager.slots[3].link = rsp.hgoLlInfo.link;
		HomeCirclesManager.slots[3].linkType = rsp.hgoLlInfo.linkType;
		// commonLink is replaced with a fresh object only when the response has this item;
		// otherwise the earlier static commonLink stays.
		HgoYyLlDxFzItem fzitem = rsp.hgoYyLlDxFzItem;
		if ( fzitem != null ){
			HomeCirclesManager.commonLink = new CommonLinkItem();
			HomeCirclesManager.commonLink.title = fzitem.fzSubTitle;
			HomeCirclesManager.commonLink.link   = fzitem.link;
			HomeCirclesManager.commonLink.linkType = fzitem.linkType;
			Logger.log("devuser  fzitem.fzSubTitle=" + fzitem.fzSubTitle +"; fzitem.link="+fzitem.link+"; fzitem.linkType="+fzitem.linkType);
		}
		// Every slot field for this response is written before the message is sent.
		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
            msg.what = 0;
            msg.arg1 = 0;
            homeData.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(Object response) {
		if (response != null) {
			HgoYyLlDxResponse rsp = (HgoYyLlDxResponse) response;
		}

		// Failure leaves slots 0, 2 and 3 and commonLink as they were.
		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
            msg.what = 0;
            msg.arg1 = -1;
            homeData.handler.sendMessage(msg);
		}
	}
}
