/*
 * Holds one call-time span as raw strings and derives its display text. A flag of "1" marks a
 * same-day span whose times are four-digit clock strings; otherwise the strings carry a
 * four-character year followed by month and day. The day labels are computed once in the
 * constructor through updateDayDesc, and the getters pick a formatter from the same flag.
 */
package com.ct.client.supercall;

public class CallTimeInfo {

    private String startTime;
    private String endTime;
    private String callTimeId;
    private String sameDayFlag;
    private String startDayDesc;
    private String endDayDesc;
    // 是否同一天
    private boolean sameDay = false;

    public CallTimeInfo(String startTime, String endTime, String callTimeId, String sameDayFlag) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.callTimeId = callTimeId;
        this.sameDayFlag = sameDayFlag;

        // Any other flag, null included, leaves the span treated as multi-day.
        if ("1".equals(sameDayFlag)) {
            sameDay = true;
        }

        updateDayDesc();
    }

    /**
     * 更新日期描述（当日，次日，X年）
     */
    public void updateDayDesc() {
        if (sameDay) {
            startDayDesc = "当日";
            endDayDesc = "当日";

            // Plain string comparison orders equal-length clock strings correctly: start "2300"
            // and end "0600" compare greater, so the end is labelled 次日.
            if (startTime.compareTo(endTime) > 0) {
                endDayDesc = "次日";
            }
        } else {
            // Both strings need eight characters; if either is shorter, both labels fall back to
            // the placeholder.
            if (startTime.length() >= 8 && endTime.length() >= 8) {
                startDayDesc = startTime.substring(0, 4) + "年";
                endDayDesc = endTime.substring(0, 4) + "年";
            } else {
                startDayDesc = "--年";
                endDayDesc = "--年";
            }
        }
    }

    public String getCallTimeId() {
        return callTimeId;
    }

    public String getStartText() {
        return sameDay ? formatSameDayTime(startTime) : formatDate(startTime);
    }

    public String getEndText() {
        return sameDay ? formatSameDayTime(endTime) : formatDate(endTime);
    }

    public String getStartDayDesc() {
        return startDayDesc;
    }

    public String getEndDayDesc() {
        return endDayDesc;
    }

    private String formatSameDayTime(String origin) {
        if (origin.length() < 4) {
            return "--:--";
        }
        // "0930" becomes "09:30"; anything after the first two characters is kept as the minutes
        // part.
        return origin.substring(0, 2) + ":" + origin.substring(2);
    }

    private String formatDate(String origin) {
        if (origin.length() < 8) {
            return "--:--";
        }
        // Characters 4–5 become the month and the rest follows the slash, while the first four are
        // used only in the year label.
        return origin.substring(4, 6) + "/" + origin.substring(6);
    }
}
