// Stand-in for the Baidu map SDK: a change of where the map looks; unset parts stay as they are.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target, Float.isNaN(zoom) ? status.zoom : zoom);
	}
}
