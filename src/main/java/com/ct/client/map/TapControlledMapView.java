package com.ct.client.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sydedex.mapapi.map.MapView;

/**
 * Map view that zooms in on a double tap and hands confirmed single taps to touchListener.
 */
public class TapControlledMapView extends MapView {
	MapTouchListener touchListener;
	private final GestureDetector gestureDetector;

	public TapControlledMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
		gestureDetector.setOnDoubleTapListener(new TapGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
	}
}
