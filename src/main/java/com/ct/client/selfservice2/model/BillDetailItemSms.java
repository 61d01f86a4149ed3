/*
 * Holds one text message from a detailed bill and renders it for a list row: direction icon,
 * number, trimmed time and cost, plus a month-day label. The cost is parsed once in the
 * constructor and falls back to 0.
 */
package com.ct.client.selfservice2.model;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyBillDetailSmsItem;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BillDetailItemSms extends BillDetailItem {
    public String smsMobile;
    public boolean isSent;
    public String smsTime;
    public double smsCost;

    public BillDetailItemSms(){
        super();
    }
    public BillDetailItemSms(JfyBillDetailSmsItem smsItem) {
        super();
        // Sent only when smsType is exactly "0". Any other value, null included, counts as
        // received.
        this.isSent = "0".equals(smsItem.smsType);
        this.smsTime = smsItem.smsTime;
        this.smsMobile = smsItem.smsMobile;
        try {
            this.smsCost = Double.valueOf(smsItem.smsCost).doubleValue();
        } catch (Exception e) {
            this.smsCost = 0.0D;
        }
    }

    @Override
    public Map<String, Object> toDisplayMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("icon", getIconRes());
        map.put("phonenum", this.smsMobile);
        try {
            // Last nine characters of smsTime, such as a space plus HH:mm:ss. A null or too-short
            // value shows "-".
            map.put("time", this.smsTime.substring(this.smsTime.length() - 9));
        } catch (Exception e) {
            map.put("time", "-");
        }
        // A raw double with 元 appended, so 0.1 shows "0.1元". BillDetailSmsAdapter shrinks that
        // last character.
        map.put("fee", this.smsCost + "元");
        return map;
    }

    private int getIconRes() {
        return this.isSent ? R.drawable.ic_smssend : R.drawable.ic_smsreceive;
    }

    @Override
    public String getDayLabel() {
        String dateLabel = "";
        try {
            Date d = dateFormat.parse(this.smsTime);
            int dday = d.getDate();
            dateLabel = d.getMonth() + 1 + "月" + dday + "日";
        } catch (Exception e) {
        }
        return dateLabel;
    }
}
