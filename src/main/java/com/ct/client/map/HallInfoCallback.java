package com.ct.client.map;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.HaoBaiHallInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.map.balloons.PositionItem;
import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;

class HallInfoCallback implements ResultCallback {
	final AroundPositionActivity activity;

	HallInfoCallback(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		// Unchecked cast: the response must be an ArrayList of HaoBaiHallInfo.
		ArrayList<HaoBaiHallInfo> hallInfoArray = (ArrayList<HaoBaiHallInfo>) response;
        Logger.debug("HaoBaiHallInfo.size():" + (hallInfoArray == null ? 0 : hallInfoArray.size()));

        // An empty result leaves the overlay as it is.
        if (hallInfoArray != null && hallInfoArray.size() != 0) {
            // Once the overlay holds 100 or more items it is emptied before the new batch is
            // added, which caps marker growth across reloads.
            if (activity.currentOverlay != null && activity.currentOverlay.size() >= 100) {
                activity.currentOverlay.clearItems();
                activity.currentOverlay.refreshItems();
            }
            for (HaoBaiHallInfo hallInfo : hallInfoArray) {
                try {
                    final double lat = Double.valueOf(hallInfo.getLatitude().doubleValue());
                    final double lot = Double.valueOf(hallInfo.getLongitude().doubleValue());
                    // Halls already on the map are skipped, so repeated reloads never duplicate
                    // markers.
                    if (!activity.containsPosition(lat, lot)) {
                        // Micro-degree conversion, for example 31.2304 becomes 31230400.
                        final GeoPoint point = new GeoPoint((int) (lat * 1E6),
                                (int) (lot * 1E6));
                        final PositionItem item = new PositionItem(point,
                                hallInfo.name, hallInfo.addr, hallInfo.tel);
                        // 添加营业厅标记
                        activity.currentOverlay.addItem(item);
                    }
                } catch (Exception e) {
                    // One bad entry, such as a missing coordinate, is skipped without losing the
                    // rest of the batch.
                    e.printStackTrace();
                }
            }
            // The overlay is added to the map's overlays on every non-empty batch.
            activity.overlays.add(activity.currentOverlay);
            activity.mapView.postInvalidate();
        }
	}

	@Override
	public void onFailure(Object response) {

	}

}
