/*
 * Reacts to an icon tap by its numeric type code: it logs the tap and, for some types, records a
 * tracking event or sends a broadcast. It starts no screen itself.
 */
package com.ct.client.model;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.TrackingHelper;
import com.ct.client.selfservice2.QueryCatelogActivity;

public class IconClickHandler {

    /**
     * The title is passed through only to the tracking calls. Type 2 is logged but not tracked,
     * and codes outside 0 to 4 are ignored without logging.
     */
    public static void dispatch(Context context, int iconType, String title) {
        switch (iconType) {
            case 0:
                Logger.log("mGoActivityCallBack ICONTYPE_HOME");
                TrackingHelper.trackHomeBtnClick(title);
                break;
            case 1:
                Logger.log("mGoActivityCallBack ICONTYPE_QUERY_PHONE");
                TrackingHelper.trackCheckBtnClick(title);
                break;
            case 2:
                Logger.log("mGoActivityCallBack ICONTYPE_QUERY_BOARDBAND");
                break;
            case 3:
                Logger.log("mGoActivityCallBack ICONTYPE_QUERY_FAST");
                // The broadcast is sent only while that static flag is set. Any receiver
                // registered for this action string gets it, and if the flag is clear the tap is
                // just logged.
                if (QueryCatelogActivity.autoShowDrawer) {
                    Intent i = new Intent();
                    i.setAction("ACTION_QUERYCATELOG_DRAWER");
                    context.sendBroadcast(i);
                }
                break;
            case 4:
                Logger.log("mGoActivityCallBack ICONTYPE_MORE");
                TrackingHelper.trackMoreBtnClick(title);
                break;
            default:
                break;
        }
    }
}
