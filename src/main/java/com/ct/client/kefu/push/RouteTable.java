/*
 * Maps push message codes to a fully qualified activity class name and a one-character flag, using
 * a fixed table built once. getInstance creates the single instance, and its constructor calls
 * loadRoutes to fill the static list. getActivityName and getFlag then scan that list for an exact
 * code match, so they need at least one instance to exist first.
 */
package com.ct.client.kefu.push;

import java.util.ArrayList;
import java.util.List;

public class RouteTable {
    /**
     * Created lazily by getInstance and kept for the life of the process; nothing in this class
     * resets it.
     */
    private static RouteTable instance = null;
    /**
     * Static and shared by every instance; it stays null until loadRoutes first runs, and the
     * lookups need it filled.
     */
    private static List<RouteEntry> entries;

    /**
     * Private so that instances come only from getInstance; building one fills the table as a side
     * effect.
     */
    private RouteTable() {
        super();
        loadRoutes();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized RouteTable getInstance() {
        if (instance == null) {
            instance = new RouteTable();
        }
        return instance;
    }

    /**
     * Fills the table only while it is still null, so repeat calls, including ones from outside
     * the class, leave the existing entries unchanged. Several codes may share one class: "019"
     * and "038" both point to NoticesMainActivity, and the long numeric codes all point to
     * CommonWebViewLoadActivity.
     */
    public void loadRoutes() {
        if (entries == null) {
            entries = new ArrayList<RouteEntry>();
            // Every code in the table is distinct, so order does not affect lookups; a code added
            // twice would resolve to the later entry.
            entries.add(new RouteEntry("015",
                    "com.obdato.kefu.activity.InterRoamMainActivity", "0"));
            entries.add(new RouteEntry("001",
                    "com.obdato.kefu.activity.ServerNetActivity", "0"));
            entries.add(new RouteEntry("025",
                    "com.obdato.kefu.inland_roaming.InlandRoamingCityDetailActivity",
                    "0"));
            entries.add(new RouteEntry("033",
                    "com.obdato.kefu.activity.BroadbandObstacleActivity", "0"));
            entries.add(new RouteEntry("019",
                    "com.obdato.kefu.activity.NoticesMainActivity", "1"));
            entries.add(new RouteEntry("038",
                    "com.obdato.kefu.activity.NoticesMainActivity", "1"));
            entries.add(new RouteEntry("034",
                    "com.obdato.kefu.activity.Tweet4GActivity", "1"));
            entries.add(new RouteEntry("031",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("030",
                    "com.obdato.kefu.activity.ChannelsActivity", "1"));
            entries.add(new RouteEntry("026",
                    "com.obdato.kefu.activity.ActivityAreaActivity",
                    "1"));
            entries.add(new RouteEntry("505",
                    "com.obdato.kefu.activity.PlayPhoneActivity", "1"));
            entries.add(new RouteEntry("005",
                    "com.obdato.kefu.activity.HotlineMainActivity", "0"));
            entries.add(new RouteEntry("020",
                    "com.obdato.kefu.activity.NowPageFee",
                    "1"));
            entries.add(new RouteEntry("021",
                    "com.obdato.kefu.activity.NowPagePoint",
                    "1"));
            entries.add(new RouteEntry("022",
                    "com.obdato.kefu.activity.NowPageFlow",
                    "1"));
            entries.add(new RouteEntry("201",
                    "com.obdato.kefu.activity.ActivityWebContentActivity", "0"));
            entries.add(new RouteEntry("028",
                    "com.obdato.kefu.activity.FlowManageActivity", "0"));
            entries.add(new RouteEntry("055",
                    "com.obdato.kefu.activity.SalesPromotionActivity",
                    "0"));
            entries.add(new RouteEntry("056",
                    "com.obdato.kefu.activity.ActivityWebContentActivity", "0"));
            // Codes are matched as whole strings, so these seven-digit codes cannot collide with
            // the three-digit ones above.
            entries.add(new RouteEntry("1509701",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509705",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509707",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509709",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509711",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509713",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509715",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509717",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509719",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509720",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));

            entries.add(new RouteEntry("1509695",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509697",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509702",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509704",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509706",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509708",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509710",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509712",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509714",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509716",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509718",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509721",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1509722",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1409866",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1409868",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1411381",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1412504",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1507292",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));
            entries.add(new RouteEntry("1505161",
                    "com.obdato.kefu.activity.CommonWebViewLoadActivity",
                    "1"));

        }
    }

    /**
     * One row of the table. It is an inner, non-static class, so it can only be created from an
     * instance, as loadRoutes does.
     */
    class RouteEntry {
        /**
         * The empty defaults are overwritten by the constructor, and code is compared with equals,
         * so matching is exact and case-sensitive.
         */
        String code = "";
        String activityName = "";
        String flag = "";

        RouteEntry(String code, String activityName, String flag) {
            super();
            this.code = code;
            this.activityName = activityName;
            this.flag = flag;
        }
    }

    /**
     * Returns the class name for an exact code match, or null when the code is null or not in the
     * table. The loop does not break on a match, so the last matching entry wins. For example,
     * "019" yields the NoticesMainActivity name and "999" yields null.
     */
    public String getActivityName(String messageUrl) {
        String actName = null;
        for (RouteEntry entry : entries) {
            // The null check sits inside the loop, so a null code still walks the whole list and
            // returns null.
            if (messageUrl != null && messageUrl.equals(entry.code)) {
                actName = entry.activityName;
            }
        }
        return actName;
    }

    /**
     * Uses the same scan as getActivityName, but a miss or a null code returns the empty string
     * rather than null; for example, "505" gives "1" and "001" gives "0".
     */
    public String getFlag(String messageUrl) {
        String activityFlag = "";
        for (RouteEntry entry : entries) {
            if (messageUrl != null && messageUrl.equals(entry.code)) {
                activityFlag = entry.flag;
            }
        }
        return activityFlag;
    }
}
