/*
 * Holds one call from a detailed bill and turns it into the key-value map a list row displays,
 * plus a month-day label used for grouping. The constructor copies the response fields.
 * toDisplayMap picks an icon by direction, trims the call time and formats the duration.
 * addDuration adds an h:m:s duration to an h:m:s time.
 */
package com.ct.client.selfservice2.model;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyBillDetailCallItem;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BillDetailItemCall extends BillDetailItem {

    public String callMobile;

    public boolean isOutgoing;

    public String callTime;

    public String callTimeCost;

    public BillDetailItemCall() {
        super();
    }

    public BillDetailItemCall(JfyBillDetailCallItem callItem) {
        // Outgoing only when callType is exactly "0". Any other value, including null, counts as
        // incoming.
        this.isOutgoing = "0".equals(callItem.callType);
        this.callTime = callItem.callTime;
        this.callTimeCost = callItem.callTimeCost;
        this.callMobile = callItem.callMobile;
    }

    @Override
    public Map<String, Object> toDisplayMap() {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("icon", getIconRes());
        map.put("phonenum", callMobile);
        try {
            // Keeps the last nine characters, which for yyyy-MM-dd HH:mm:ss text is a space plus
            // HH:mm:ss. A null or shorter value throws, and the row then shows "-".
            map.put("time", callTime.substring(callTime.length() - 9));
        } catch (Exception e) {
            map.put("time", "-");
        }
        map.put("coast", formatDuration(callTimeCost));
        return map;
    }

    private int getIconRes() {
        return isOutgoing ? R.drawable.ic_callout : R.drawable.ic_callin;
    }

    @Override
    public String getDayLabel() {
        String dateLabel = "";
        try {
            // dateFormat is inherited. If parsing fails or callTime is null, the label stays
            // empty. getMonth is zero-based, hence the +1, so month index 2 and day 7 give 3月7日.
            Date d = dateFormat.parse(callTime);
            int dday = d.getDate();
            dateLabel = d.getMonth() + 1 + "月" + dday + "日";
        } catch (Exception e) {
        }
        return dateLabel;
    }

    /**
     * Adds two colon-separated h:m:s strings, carrying at most one from seconds to minutes and one
     * from minutes to hours. Hours are not wrapped at 24, and the result is not zero-padded. If
     * either string fails to split or parse, time is returned unchanged.
     */
    public static String addDuration(String time, String duration){
        try{
            String[] timeTime = time.split(":");

            int hour = Integer.valueOf(timeTime[0]).intValue();
            int minute = Integer.valueOf(timeTime[1]).intValue();
            int second = Integer.valueOf(timeTime[2]).intValue();

            String[] durationTime = duration.split(":");
            int addHour = Integer.valueOf(durationTime[0]).intValue();
            int addMinute = Integer.valueOf(durationTime[1]).intValue();
            int addSecond = Integer.valueOf(durationTime[2]).intValue();

            int newc = 0;
            int newb = 0;
            int newa = 0;
            // Example: 10:59:50 plus 0:0:15 gives seconds 65, so 5 with minutes 60, which then
            // carries to minutes 0 and hours 11, returning "11:0:5".
            if(second + addSecond >= 60){
                newc = second + addSecond - 60;
                newb = minute + addMinute + 1;
            }
            else{
                newc = second + addSecond;
                newb = minute + addMinute;

            }
            if(newb >= 60){
                newb = newb - 60;
                newa = hour + addHour + 1;
            }else{
                newa = hour + addHour;
            }
            time = newa + ":" + newb + ":" + newc;
        }catch(Exception e){
        }


        return time;
    }

}
