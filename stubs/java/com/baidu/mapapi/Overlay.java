// Stand-in for the Baidu map SDK (first version): something laid over the map. The stand-in map
// draws nothing, so draw() is never called by it.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
