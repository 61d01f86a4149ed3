/*
 * Extends the map view to report zoom and center changes through listeners, waiting 300 ms after
 * changes settle. computeScroll detects a change and posts ZoomCheckTask or CenterCheckTask on a
 * handler, and onTouchEvent tracks whether a finger is down.
 */
package com.ct.client.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;

public class EnhancedMapView extends MapView {

    public interface OnZoomChangeListener {
        void onZoomChanged(MapView view, int zoomLevel, int lastZoomLevel);
    }

    public interface OnMapMoveListener {
        void onMapMoved(MapView view, GeoPoint newCenter, GeoPoint oldCenter);
    }

    public interface OnAnimationStopListener {
        void onAnimationStop();
    }

    public interface TouchListener {
        void onTouch();
    }

    OnZoomChangeListener zoomListener;
    OnMapMoveListener moveListener;
    /**
     * self, lastCenter and lastZoom are set only by the apiKey constructor; with the other
     * constructors lastCenter starts null and computeScroll fills it on its first call.
     */
    EnhancedMapView self;
    int lastZoom;
    GeoPoint lastCenter;
    private final long delayMillis = 300;
    private boolean isTouching = false;
    private Handler handler = new Handler();
    private TouchListener touchListener;
    private Runnable zoomCheckTask = new ZoomCheckTask(this);
    private Runnable moveCheckTask = new CenterCheckTask(this);

    public EnhancedMapView(Context context, String apiKey) {
        super(context, apiKey);
        self = this;
        lastCenter = getMapCenter();
        lastZoom = getZoomLevel();
    }

    public EnhancedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EnhancedMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setOnZoomListener(OnZoomChangeListener zoomListener) {
        this.zoomListener = zoomListener;
    }
    
    public void setOnMoveListener(OnMapMoveListener moveListener) {
        this.moveListener = moveListener;
    }
    
    public void setOnTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int keyAction = ev.getAction();
        // Every action other than ACTION_UP, including moves and cancel, counts as touching and
        // calls the touch listener.
        if (keyAction == MotionEvent.ACTION_UP) {
            isTouching = false;
        } else {
            isTouching = true;
            if (touchListener!=null) {
                touchListener.onTouch();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (getZoomLevel() != lastZoom) {
            // Removing before reposting restarts the 300 ms wait, so a burst of zoom changes leads
            // to a single check after they stop.
            handler.removeCallbacks(zoomCheckTask);
            handler.postDelayed(zoomCheckTask, delayMillis);
        }

        if (lastCenter == null) {
            lastCenter = getMapCenter();
        } else {
            // The check is posted when the center has moved or whenever no finger is down, so each
            // scroll frame after release re-arms it.
            if(!lastCenter.equals(getMapCenter()) || !isTouching) {
                handler.removeCallbacks(moveCheckTask);
                handler.postDelayed(moveCheckTask, delayMillis);
            }
        }
    }

}
