/*
 * Splits one combined response across three cards of HomeDataManager.items: 0 voice, 1 SMS and 3
 * flow. Voice and SMS take their totals from the response and their remaining amounts from
 * MyApplication.communicationManager. Flow takes both amounts from the response and formats them
 * with DataFlowFormatter. When regionalFlowEnabled is set, it also computes the local, province
 * and national ratios that hasSingleFlowSource reads. It finishes by posting what 0 to the owner's
 * handler, with arg1 0 after success and -1 after failure. Unlike PointInfoCallback, it appends to
 * the ad lists without clearing them.
 */
package com.ct.client.homepage;

import static com.ct.client.homepage.HomeDataManager.items;

import android.os.Message;

import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.flow.DataFlowFormatter;
import com.ct.client.communication.response.HgoYyLlDxResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.PkgDataFlowInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.model.TimedLinkItem;

class YyLlDxCallback implements ResultCallback {

    final HomeDataManager owner;

    YyLlDxCallback(HomeDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        HgoYyLlDxResponse res = (HgoYyLlDxResponse) data;

        // 语音部分
        items[0].title = res.hgoYyInfo.adConfig.mainTitle;
        items[0].subtitle = res.hgoYyInfo.adConfig.subTitle;
        // The total is copied unchanged, so whatever text the response holds is what the card
        // shows.
        items[0].total = res.hgoYyInfo.totalInfo.accAmount;
        items[0].current = Toolkits.isNullString(MyApplication.communicationManager.yyBalance) ? "-" : MyApplication.communicationManager.yyBalance;
        double yyCurrent = 0;
        double yyTotal = 0;
        // On a parse failure the variables keep what was already parsed. If the balance fails,
        // both stay 0. If only the total fails, yyTotal stays 0, and the ratio below comes out 0.
        try {
            yyCurrent = Double.parseDouble(MyApplication.communicationManager.yyBalance);
            yyTotal = Double.parseDouble(items[0].total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: balance "120" and total "300" give 0.4. A zero or unparseable total gives 0
        // instead of an infinite or NaN ratio.
        items[0].ratio = (yyTotal == 0 ? 0 : yyCurrent / yyTotal);
        items[0].label = "剩余语音";
        items[0].unit = "分钟";
        for (AdItem ad : res.hgoYyInfo.adConfig.adItemList) {
            TimedLinkItem item = new TimedLinkItem(owner.context, "", ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
            items[0].adItems.add(item);
        }

        // 短信部分
        items[1].title = res.hgoDxInfo.adConfig.mainTitle;
        items[1].subtitle = res.hgoDxInfo.adConfig.subTitle;
        items[1].total = res.hgoDxInfo.totalInfo.accAmount;
        items[1].current = Toolkits.isNullString(MyApplication.communicationManager.dxBalance) ? "-" : MyApplication.communicationManager.dxBalance;
        double dxCurrent = 0;
        double dxTotal = 0;
        // Same parsing rule as voice: a failure leaves dxTotal at 0 and the ratio at 0.
        try {
            dxCurrent = Double.parseDouble(MyApplication.communicationManager.dxBalance);
            dxTotal = Double.parseDouble(items[1].total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items[1].ratio = (dxTotal == 0 ? 0 : dxCurrent / dxTotal);
        items[1].label = "剩余短信";
        items[1].unit = "条";
        for (AdItem ad : res.hgoDxInfo.adConfig.adItemList) {
            TimedLinkItem item = new TimedLinkItem(owner.context, "", ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
            items[1].adItems.add(item);
        }

        // 流量部分
        items[3].title = res.hgoLlInfo.adConfig.mainTitle;
        items[3].subtitle = res.hgoLlInfo.adConfig.subTitle;
        double llCurrent = 0;
        double llTotal = 0;
        // The total is parsed first. If the balance then fails, llCurrent stays 0 and the overall
        // ratio is 0.
        try {
            llTotal = Double.parseDouble(res.hgoLlInfo.totalInfo.accAmount);
            llCurrent = Double.parseDouble(res.hgoLlInfo.totalInfo.balanceAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each region is handled on its own. A thrown exception, for example from a missing or
        // non-numeric amount, or a total of 0 or less gives -1, meaning no source. Example:
        // accAmount "1024" and balanceAmount "256" give 0.25. With the flag off, the three ratios
        // keep their previous values, which are 0.0 on fresh cards.
        if (MyApplication.communicationManager.regionalFlowEnabled) {
            try {
                double total = Double.parseDouble(res.hgoLlInfo.localInfo.accAmount);
                double current = Double.parseDouble(res.hgoLlInfo.localInfo.balanceAmount);
                items[3].localRatio = total <= 0 ? -1 : current / total;
            } catch (Exception e) {
                items[3].localRatio = -1;
            }
            try {
                double total = Double.parseDouble(res.hgoLlInfo.provinceInfo.accAmount);
                double current = Double.parseDouble(res.hgoLlInfo.provinceInfo.balanceAmount);
                items[3].provinceRatio = total <= 0 ? -1 : current / total;
            } catch (Exception e) {
                items[3].provinceRatio = -1;
            }
            try {
                double total = Double.parseDouble(res.hgoLlInfo.nationalInfo.accAmount);
                double current = Double.parseDouble(res.hgoLlInfo.nationalInfo.balanceAmount);
                items[3].nationalRatio = total <= 0 ? -1 : current / total;
            } catch (Exception e) {
                items[3].nationalRatio = -1;
            }
        }
        // Both raw amounts are passed in UNIT_K. The remaining amount keeps two decimals, and each
        // display string is the trimmed value followed by the unit DataFlowFormatter picked.
        PkgDataFlowInfo pkgDataFlowInfo = DataFlowFormatter.formatDataFlow(llTotal, DataFlowFormatter.UNIT_K);
        PkgDataFlowInfo currFlowInfo = DataFlowFormatter.formatDataFlowTwoDecimals(llCurrent, DataFlowFormatter.UNIT_K);
        items[3].total = Toolkits.trimTrailingZero(pkgDataFlowInfo.value) + pkgDataFlowInfo.unit;
        items[3].current = Toolkits.trimTrailingZero(currFlowInfo.value) + currFlowInfo.unit;
        // Example: 256 remaining of 1024 gives 0.25. A zero total gives 0.
        items[3].ratio = (llTotal == 0 ? 0 : llCurrent / llTotal);
        items[3].label = "剩余流量";
        items[3].unit = "B";
        for (AdItem ad : res.hgoLlInfo.adConfig.adItemList) {
            TimedLinkItem item = new TimedLinkItem(owner.context, "", ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
            items[3].adItems.add(item);
        }

        // The message is posted only after all three cards are written, so the handler reads them
        // together.
        if (owner.handler != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Object data) {

        if (data != null) {
            HgoYyLlDxResponse res = (HgoYyLlDxResponse) data;

        }
        // A failure leaves cards 0, 1 and 3 as they were, either placeholders from load or earlier
        // data.
        if (owner.handler != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = -1;
            owner.handler.sendMessage(msg);
        }
    }
}
