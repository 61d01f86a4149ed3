/*
 * Turns a list of WLAN hotspots from a query into markers on the activity's current overlay. Each
 * hotspot whose position is not yet present becomes a PositionItem at its point in microdegrees;
 * the overlay is then added to the map's overlays and the map is asked to redraw. A null or empty
 * list changes nothing, and onFailure ignores failures.
 */
package com.ct.client.map;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.HaoBaiWlanInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.map.balloons.PositionItem;
import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;

class WlanInfoCallback implements ResultCallback {
	final AroundPositionActivity activity;

	WlanInfoCallback(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		final ArrayList<HaoBaiWlanInfo> wlanArray = (ArrayList<HaoBaiWlanInfo>) response;
        Logger.debug("QueryAroundWlans.size():" + (wlanArray == null ? 0 : wlanArray.size()));

        if (wlanArray != null && wlanArray.size() != 0) {
            // Once the overlay holds 100 or more items it is emptied before the new ones are
            // added.
            if (activity.currentOverlay != null && activity.currentOverlay.size() >= 100) {
                activity.currentOverlay.clearItems();
                activity.currentOverlay.refreshItems();
            }
            for (final HaoBaiWlanInfo hotspot : wlanArray) {
                // An exception for one hotspot is printed and that hotspot skipped, so the rest
                // are still added.
                try {
                    final double lat = hotspot.getLatitude();
                    final double lot = hotspot.getLongitude();
                    if (!activity.containsPosition(lat, lot)) {
                        // Degrees are scaled by 1E6 and truncated, e.g. 120.5 becomes 120500000.
                        final GeoPoint point = new GeoPoint((int) (lat * 1E6), (int) (lot * 1E6));
                        final PositionItem item = new PositionItem(point,
                                hotspot.hp_name, hotspot.hp_area);

                        activity.currentOverlay.addItem(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.overlays.add(activity.currentOverlay);
            activity.mapView.postInvalidate();
        }
	}

	@Override
	public void onFailure(Object response) {

	}

}
