package com.ct.client.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

/**
 * One marker at a point. The map is centred on the point, so the marker is drawn with its bottom
 * centre at the middle of the map.
 */
class MarkerOverlay extends Overlay {
	final Drawable marker;
	final GeoPoint point;

	MarkerOverlay(Drawable marker, double latitude, double longitude) {
		this.marker = marker;
		this.point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		canvas.save();
		canvas.translate(mapView.getWidth() / 2 - marker.getIntrinsicWidth() / 2,
				mapView.getHeight() / 2 - marker.getIntrinsicHeight());
		marker.draw(canvas);
		canvas.restore();
	}
}
