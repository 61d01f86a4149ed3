/*
 * Map marker data that adds an optional extra text line to the title and snippet; the
 * three-argument constructor leaves extra null, which hides the extra row in the balloon.
 */
package com.ct.client.map.balloons;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.OverlayItem;

/**
 * 地图上的气泡的数据，扩展OverlayItem以携带附加信息
 */
public class PositionItem extends OverlayItem {

    /**
     * Extra info to display  
     */
    private String extra = null;

    public PositionItem(GeoPoint point, String title, String snippet) {
        super(point, title, snippet); 
    }

    public PositionItem(GeoPoint point, String title, String snippet, String extra) {
        super(point, title, snippet); 
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
