/*
 * Holds one data-session entry from a detailed bill and renders it as a display map of duration,
 * start-end clock range, traffic and fee. Flow and fee are parsed once in the constructor and fall
 * back to 0 on bad input. The time range and the day label are worked out from netTime on every
 * call.
 */
package com.ct.client.selfservice2.model;

import android.os.Parcelable;

import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.JfyBillDetailNetItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BillDetailItemFlow extends BillDetailItem {
    /**
     * Parcelable factory that Android looks up by the CREATOR name when rebuilding instances from
     * a Parcel.
     */
    public static final Parcelable.Creator<BillDetailItemFlow> CREATOR = new BillDetailItemFlowCreator();
    public String netType;

    public String netTime;

    public String netTimeCost;

    public double flow;

    public double fee;

    public BillDetailItemFlow() {
        super();
    }

    public BillDetailItemFlow(JfyBillDetailNetItem netItem) {
        this.netType = netItem.netType;
        this.netTime = netItem.netTime;
        this.netTimeCost = netItem.netTimeCost;
        try {
            // A null or non-numeric netFlow becomes 0.0 instead of failing construction.
            this.flow = Double.valueOf(netItem.netFlow).doubleValue();
        } catch (Exception e1) {
            this.flow = 0.0D;
        }
        try {
            // Same fallback for the fee, so a bad netFee shows as 0.0元.
            this.fee = Double.valueOf(netItem.netFee).doubleValue();
        } catch (Exception e) {
            this.fee = 0.0D;
        }
    }

    @Override
    public Map<String, Object> toDisplayMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("coast", formatDuration(netTimeCost));
        map.put("time", getTimeRange());
        map.put("flow", DensityUtil.formatNumber(this.flow, 1) + "B");
        // The fee is appended as a raw double, so 1.5 shows as "1.5元" and 2 shows as "2.0元".
        map.put("fee", this.fee + "元");
        return map;
    }

    private String getTimeRange() {
        String timeRange = "(-)";
        try {
            String[] costTime = this.netTimeCost.split(":");
            // Converts the h:m:s duration to milliseconds. For example, 0:05:30 gives 330000,
            // which is added to the start time.
            long cost = (long) ((Integer.valueOf(costTime[0]).intValue() * 3600000) + (Integer.valueOf(costTime[1]).intValue() * 60000) + (Integer.valueOf(costTime[2]).intValue() * 1000));
            Date startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.netTime);
            Date endDate = new Date(startDate.getTime() + cost);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            // Produces text such as (HH:mm-HH:mm). An end past midnight shows only the next day's
            // clock time. Any parse failure leaves "(-)".
            timeRange = "(" + df.format(startDate) + "-" + df.format(endDate) + ")";
        } catch (Exception e) {
        }
        return timeRange;
    }

    @Override
    public String getDayLabel() {
        String dateLabel = "";
        try {
            // Empty label if netTime is null or does not parse. The month is zero-based, so 1 is
            // added before formatting as 月/日.
            Date d = dateFormat.parse(this.netTime);
            int dday = d.getDate();
            dateLabel = d.getMonth() + 1 + "月" + dday + "日";
        } catch (Exception e) {
        }
        return dateLabel;
    }
}
